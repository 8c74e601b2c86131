/*
 * Course detail screen showing a horizontally scrolling row of information items filled with six
 * fixed labels, plus a title set in code and a back icon that finishes the activity.
 */
package com.pellarix.school.course.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.CourseInformationListAdapter;
import com.pellarix.school.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class OfflineCourseDetailsActivity extends BaseActivity {

    private CourseInformationListAdapter adapter;
    private RecyclerView course_information_recyclerView;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so BaseActivity's onCreate already sees the flag.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initView looks up the recycler view by id.
        setContentView(R.layout.activity_offline_course_details);
        initView();
        initListener();
        initData();
    }


    private void initView() {

        course_information_recyclerView = findViewById(R.id.course_information_recyclerView);
        course_information_recyclerView.setFocusableInTouchMode(false);
        course_information_recyclerView.requestFocus();

        adapter = new CourseInformationListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the information items scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        course_information_recyclerView.setLayoutManager(linearLayoutManager);
        course_information_recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CourseInformationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String data) {
            }
        });
        // Six entries alternating between two labels, so the row shows A, B, A, B, A, B.
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        adapter.setData(list);
    }


    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        // The title is set from code after the views are in place, not in the layout.
        title_center.setText("课程详情");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineCourseDetailsActivity.this.finish();
            }
        });
    }
}
