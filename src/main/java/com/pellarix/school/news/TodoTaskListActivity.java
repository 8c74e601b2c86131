/*
 * Lists four numbered to-do steps under a pull-to-refresh header, and opens the to-do task screen
 * when any row is tapped. onCreate sets the status-bar option before calling the base class,
 * inflates the layout, then runs initView, initData and initListener in that order. The adapter is
 * filled once from fixed strings, and a refresh gesture only ends the animation. The back button
 * finishes this screen and then asks the application instance to clear the activities it tracks.
 */
package com.pellarix.school.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.TodoTaskListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TodoTaskListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TodoTaskListAdapter adapter;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate so the base class already sees the white status bar setting
        // during its own onCreate.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_task_list);
        initView();
        initData();
        initListener();
    }


    private void register() {


    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);


        // Load-more is disabled, so of the two listeners set below, only the refresh listener can
        // fire.
        refreshLayout.setEnableLoadMore(false);
        // The custom header's primary color becomes its background and its accent color its text
        // and arrow tint, matching SystemNewsListActivity.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(mClassicsHeader);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new TodoTaskListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //点击监听
        adapter.setOnItemClickListener(new TodoTaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String item) {
                Intent intent = new Intent(TodoTaskListActivity.this, TodoNewsListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        List<String> list = new ArrayList<>();
        // The numbering 1 to 4 is part of each string itself and is not derived from the row
        // position.
        list.add("1、入选后，签订并上传纸质协议备查");
        list.add("2、入校上课提醒");
        list.add("3、课后上传动态提醒");
        list.add("4、家长评价查看提醒");
        adapter.setData(list);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Finishes the refresh immediately as successful, so the header retracts and the
                // four rows stay unchanged.
                TodoTaskListActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    private void initData() {
        TextView textView = findViewById(R.id.title_center);
        textView.setText("待办事项");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs before back(), so this screen is already finishing when
                // removeALLActivity_ is called on the application instance.
                finish();
                back();
            }
        });
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();

    }


}
