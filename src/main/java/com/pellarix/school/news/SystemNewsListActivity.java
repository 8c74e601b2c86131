/*
 * Shows a vertical list of message entries under a pull-to-refresh header, with a page title and a
 * back button. onCreate sets the status-bar option before calling the base class, then inflates
 * the layout. It then runs initView, initData and initListener in that order. The list is filled
 * once from six fixed strings, and a refresh gesture only ends the refresh animation without
 * reloading them.
 */
package com.pellarix.school.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.SystemNewsListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SystemNewsListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SystemNewsListAdapter adapter;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The white status bar flag is set before super.onCreate, so the base class's own onCreate
        // already sees it.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_news_list);
        // All three init methods call findViewById, so they only work after setContentView has
        // inflated the layout.
        initView();
        initData();
        initListener();
    }


    private void register() {


    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Drag and bounce past the list's ends stay enabled while load-more is switched off, so
        // pulling down to refresh is the only active gesture.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);


        refreshLayout.setEnableLoadMore(false);
        // A ClassicsHeader replaces the layout's refresh header: its primary color fills the
        // header background and its accent color tints its text and arrow.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(mClassicsHeader);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new SystemNewsListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //点击监听
        adapter.setOnItemClickListener(new SystemNewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String item) {

            }
        });

        // The adapter gets six rows alternating between two strings; the repeats are kept as
        // separate rows.
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
         adapter.setData(list);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh is finished immediately with success set to true, so the header
                // retracts at once and the six rows stay as they are.
                SystemNewsListActivity.this.refreshLayout.finishRefresh(true);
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
        textView.setText("全部消息");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ends this screen first, and then back() asks the application instance
                // to run removeALLActivity_ on whatever activities it tracks.
                finish();
                back();
            }
        });
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();

    }


}
