/*
 * Shows a vertical to-do list with three filter labels and a pull-to-refresh layout. onCreate sets
 * the status-bar option before the base class runs, inflates the layout, then calls initView,
 * initData and initListener, which all depend on the inflated views. The adapter is filled once
 * from six fixed strings, and refreshing only ends the animation. Of the filter labels, only the
 * first is marked selected, and none has a click handler here.
 */
package com.pellarix.school.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.TodoNewTaskListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TodoNewsListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TodoNewTaskListAdapter adapter;
    /**
     * The three filter labels are looked up at the end of initView; only all is marked selected,
     * and nothing here changes the selection afterwards.
     */
    private TextView all, unfix, fixed;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class reads the white status bar flag during its
        // own setup.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_news_task_list);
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


        // Unlike the other two list screens, no ClassicsHeader is installed here, so the refresh
        // header is whatever the layout itself provides.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new TodoNewTaskListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //点击监听
        adapter.setOnItemClickListener(new TodoNewTaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String item) {

            }
        });

        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        // Six rows alternating between two strings are handed over once; the item click handler
        // above ignores taps.
        adapter.setData(list);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh straight away with success set to true, without changing the
                // list contents.
                TodoNewsListActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {


            }
        });
        all = findViewById(R.id.all);
        unfix = findViewById(R.id.unfix);
        fixed = findViewById(R.id.fixed);
        // Only the selected state changes, so a selector in the layout can highlight all while
        // unfix and fixed stay unselected.
        all.setSelected(true);
    }

    private void initData() {
        TextView textView = findViewById(R.id.title_center);
        textView.setText("待办任务");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes itself before back() asks the application instance to run
                // removeALLActivity_.
                finish();
                back();
            }
        });


    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();

    }


}
