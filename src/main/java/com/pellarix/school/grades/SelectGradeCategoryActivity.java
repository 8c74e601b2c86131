/*
 * Shows a grade picker: a pull-to-refresh list filled with the six primary grade names and a next
 * button that opens the class-creation screen. onCreate inflates the layout first. Then initView
 * sets up the refresh header and the list and fills it, initListener wires back and next, and
 * initData sets the title. Back closes this screen and asks the application singleton to remove
 * the activities it keeps.
 */
package com.pellarix.school.grades;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.SelectGradeCategoryAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:选择《年级》分类
 */
public class SelectGradeCategoryActivity extends BaseGainImageActivity {

    private AppCompatTextView nextBtn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SelectGradeCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so it is already in place when the base onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade_category);
        initView();
        initListener();
        initData();
    }

    /**
     * 设置主题颜色
     */
    @Override
    public void initAfterConfig() {
        // Fills the base activity's colour fields with the app's primary colours.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }
    //1.初始化UI
    private void initView() {
        nextBtn = findViewById(R.id.next_btn);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more is off, so only the pull-down refresh is active.
        refreshLayout.setEnableLoadMore(false);
        //ClassicsHeader头部设置
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        // Uses a white header background with the accent colour for text and arrow, unlike the
        // grey header on the class-creation screen.
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.white));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // The adapter is created before setData below, and the grades reach it in order, first to
        // sixth.
        adapter = new SelectGradeCategoryAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //************Mock数据**************
        List<String> list = new ArrayList<>();
        list.add("一年级");
        list.add("二年级");
        list.add("三年级");
        list.add("四年级");
        list.add("五年级");
        list.add("六年级");
        adapter.setData(list);

        /**
         * 上拉，下拉
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh at once with success; the six items are not rebuilt.
                SelectGradeCategoryActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });

    }

    //初始化点击事件
    private void initListener() {
        //返回
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // finish does not return early, so back() still runs right after it.
                 finish();
                 back();
            }
        });
        //next
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            // The listener is attached to a fresh findViewById lookup of next_btn, which is the
            // same view that nextBtn holds.
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("选择年级");
    }

    private void back(){
        MineApplication.getInstance().removeALLActivity_();
    }

    /**
     * Opens the class-creation screen on top of this one, which stays in the back stack because
     * nothing here finishes it.
     */
    private void next() {
        //跳转到创建班级界面
        startActivity(new Intent(SelectGradeCategoryActivity.this,AddSchoolGradeActivity.class));

    }
}
