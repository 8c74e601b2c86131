/*
 * Shows the class detail screen using the student file layout: a ring chart with three fixed
 * values and a list fed with three beans of different classes. onCreate inflates the layout first.
 * Then initView sets up the chart and the adapter, initListener wires the back button, and
 * initData sets the title and fills the list.
 */
package com.pellarix.school.grades;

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

/**
 * 类描述:班级详情
 */
public class ClassGradeDetailsActivity  extends BaseActivity{

    private RecyclerView recyclerView;
    private StudentFilesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_file);
        // initView must run before initData, because initData calls setData on the adapter that
        // initView creates. In the reverse order the adapter would still be null.
        initView();
        initListener();
        initData();
    }

    /**
     * 设置主题颜色
     */
    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }
    //1.初始化UI
    private void initView() {
        initRoundRate();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new StudentFilesAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 环形比例图
     */
    private void initRoundRate() {
        RoundRateView roundRateView = findViewById(R.id.rrv_view);
        List<Double> list = new ArrayList<>();
        list.add(70.00);
        list.add(12.00);
        list.add(10.00);
        roundRateView.setList(list);
    }

    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("班级详情");
        //*************mock data****************
        List<Object> list = new ArrayList<>();
        // The list is typed as Object because it holds three unrelated bean classes, one of each.
        list.add(new StudentHonorMenuBean());
        // Each of these two beans fills its own list with three strings in its constructor.
        list.add(new StudentImageYelpBean());
        list.add(new StudentWordYelpBean());
        adapter.setData(list);
    }

    //初始化点击事件
    private void initListener() {
        //返回
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes this screen; unlike the grade-creation screens, it does not clear
                // other activities.
                finish();
            }
        });
    }

}
