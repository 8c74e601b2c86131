/*
 * Lists an organisation's teachers in a pull-to-refresh RecyclerView seeded with two fixed string
 * entries. Tapping a row opens OrganTeacherDetailsActivity, and the add button opens
 * AddSchoolTeacherActivity. Neither intent carries extras, so the detail screen gets no row data.
 * onCreate sets the layout before initView, initData and initListener look up views in it.
 */
package com.pellarix.school.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.OrganTeacherListAdapter;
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
 * 老师列表
 */
public class OrganTeacherListActivity extends BaseGainImageActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrganTeacherListAdapter adapter;
    /**
     * Stored from the layout, but the click listener in initListener is attached through a fresh
     * findViewById of the same id.
     */
    private AppCompatTextView addBtn;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);// 状态栏颜色
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);// 状态栏颜色
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_teacher_list);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more is off, so only pull-down refresh reaches a listener; the load-more listener
        // below is registered but not triggered.
        refreshLayout.setEnableLoadMore(false);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        header.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(header);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        adapter = new OrganTeacherListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The position and the string entry are not read, so every row opens the same details
        // screen.
        adapter.setOnItemClickListener(new OrganTeacherListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String bean) {
                // 老师详情
                Intent intent = new Intent(OrganTeacherListActivity.this, OrganTeacherDetailsActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing
                // OrganTeacherDetailsActivity in the task instead of adding another copy above
                // them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Two fixed entries are handed to the adapter; setData is called after setAdapter so they
        // show on first layout.
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        adapter.setData(list);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh at once with success through the activity's field, leaving the
                // two entries unchanged.
                OrganTeacherListActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        addBtn = findViewById(R.id.add_btn);
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen first, then runs the application-wide removeALLActivity_
                // through back().
                finish();
                back();
            }
        });
        findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTeacher();
            }
        });
    }

    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("老师列表");
    }

    // 添加老师
    private void addTeacher() {
        // Uses the same flags as the row click; no extras are put, so the add form opens empty.
        Intent intent = new Intent(OrganTeacherListActivity.this, AddSchoolTeacherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }
}
