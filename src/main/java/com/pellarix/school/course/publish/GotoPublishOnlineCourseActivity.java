/*
 * Shows the screen for publishing an online course, sets its title in code, keeps a reference to
 * the save button, and closes itself when the back icon is tapped.
 */
package com.pellarix.school.course.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellarix.school.R;
import com.pellarix.school.base.BaseActivity;

/**
 * 去发布线上课程
 */
public class GotoPublishOnlineCourseActivity extends BaseActivity {

    private TextView saveBtn;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that BaseActivity's onCreate already sees the
        // white-status-bar flag.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        // The content view must exist before initView and initData, since both look views up by id
        // and would get null otherwise.
        setContentView(R.layout.activity_goto_publish_online_course);
        initView();
        initListener();
        initData();
    }


    private void initView() {
        saveBtn = findViewById(R.id.save_btn);
    }


    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("发布线上课程");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoPublishOnlineCourseActivity.this.finish();
            }
        });
    }
}
