/*
 * Shows the basic information step of organisation settlement: it sets the title, leaves next_btn
 * unselected and disabled, and wires only the back icon, which finishes the screen and calls the
 * application's removeALLActivity_.
 */
package com.pellarix.school.organ.settled;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;

/**
 * 机构入驻
 * 基础信息
 */
public class OrganSettledBaseInformationActivity extends BaseGainImageActivity {
    private AppCompatTextView nextBtn;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_settled_base_information);
        initView();
        initListener();
        initData();
    }

    private void initView(){
        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setSelected(false);
        // Disabled as well as unselected, and no click listener is attached to it, so this screen
        // offers no way forward.
        nextBtn.setEnabled(false);
    }

    private void initListener(){
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs first, then removeALLActivity_ is called on the application
                // instance.
                finish();
                back();
            }
        });
    }

    private void initData(){
        ((TextView)findViewById(R.id.title_center)).setText("基础信息");
    }

    private void back(){
        MineApplication.getInstance().removeALLActivity_();
    }

}
