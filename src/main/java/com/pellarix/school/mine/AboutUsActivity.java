/*
 * Displays a fixed about page. onCreate inflates the layout and initData sets the centered title.
 * The back icon closes the screen and then calls the application's removeALLActivity_. initView is
 * empty, so all other content comes from the layout itself.
 */
package com.pellarix.school.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initData();
        initListener();
    }

    private void initView() {

    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back sequence as the other screens here: finish this activity, then hand
                // off to the application object.
                AboutUsActivity.this.finish();
                back();
            }
        });
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }


    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("关于我们");
    }
}
