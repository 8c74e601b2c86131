/*
 * Student-file screen with fixed content and no network loading. It has a round rate view fed
 * three constant values and a list whose adapter receives one StudentHonorMenuBean, one
 * StudentImageYelpBean and one StudentWordYelpBean, in that order. onCreate builds the views,
 * wires the back button and sets the title along with the list items.
 */
package com.pellarix.school.student;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.StudentFilesAdapter;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.entity.StudentHonorMenuBean;
import com.pellarix.school.entity.StudentImageYelpBean;
import com.pellarix.school.entity.StudentWordYelpBean;
import com.pellarix.school.widget.views.RoundRateView;

import java.util.ArrayList;
import java.util.List;

public class StudentFileActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private StudentFilesAdapter adapter;

    @Override
    public void initAfterConfig() {
        // Fills the inherited colour fields with the app's primary colours.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_file);
        // initView must come before initData, since initData hands its items to the adapter that
        // initView creates.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        initRoundRate();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new StudentFilesAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initRoundRate() {
        RoundRateView roundRateView = findViewById(R.id.rrv_view);
        // Three fixed values are passed to the view in this order; no other input reaches it.
        List<Double> list = new ArrayList<>();
        list.add(70.0);
        list.add(12.0);
        list.add(10.0);
        roundRateView.setList(list);
    }

    private void initData() {
        TextView titleCenterTV = findViewById(R.id.title_center);
        titleCenterTV.setText("学生档案");

        // Each bean is created with its default fields. The list mixes types, so it is typed as
        // Object.
        List<Object> datas = new ArrayList<>();
        StudentHonorMenuBean honorMenuBean = new StudentHonorMenuBean();
        datas.add(honorMenuBean);

        StudentImageYelpBean imageYelpBean = new StudentImageYelpBean();
        datas.add(imageYelpBean);

        StudentWordYelpBean wordYelpBean = new StudentWordYelpBean();
        datas.add(wordYelpBean);

        adapter.setData(datas);
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes only this screen.
                finish();
            }
        });
    }
}
