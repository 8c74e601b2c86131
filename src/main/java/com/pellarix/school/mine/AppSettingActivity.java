/*
 * Builds a settings list of four CommSettingItemLayout rows, each given a label and icon in
 * initView, and initData sets the settings title. Only the about row gets a click listener; it
 * opens AboutUsActivity on top of this screen. The back icon finishes this screen and calls the
 * application's removeALLActivity_. initView has to run before initListener because the about
 * listener is attached to the field that initView assigns.
 */
package com.pellarix.school.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.widget.CommSettingItemLayout;

public class AppSettingActivity extends BaseActivity {

    private CommSettingItemLayout contacts;
    private CommSettingItemLayout clean;
    private CommSettingItemLayout about;
    private CommSettingItemLayout update;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        contacts = findViewById(R.id.contacts);
        clean = findViewById(R.id.clean);
        about = findViewById(R.id.about);
        update = findViewById(R.id.update);


        // Three rows share the same icon resource; only the about row uses a different one.
        contacts.setDate("联系冲吖",R.mipmap.ic_multi_person);
        clean.setDate("清除缓存",R.mipmap.ic_multi_person);
        about.setDate("关于我们",R.mipmap.ic_mine_fkyj);
        update.setDate("检查更新",R.mipmap.ic_multi_person);

    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingActivity.this.finish();
                back();
            }
        });

        about.setOnItemClikListener(new CommSettingItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                // Plain explicit intent with no flags, so this screen stays on the back stack
                // beneath the about page.
                Intent intent = new Intent(AppSettingActivity.this,AboutUsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }


    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("设置");
    }
}
