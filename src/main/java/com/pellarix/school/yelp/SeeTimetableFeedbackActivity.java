/*
 * Feedback viewing screen: a refreshable vertical list fed with two TimetableType entries.
 * onCreate builds the list, sets the title, then wires the back button. Pulling down completes the
 * refresh immediately without new data, and load-more is off. Back finishes the screen and then
 * clears the application's cached activities.
 */
package com.pellarix.school.yelp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.SeeTimetableAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.entity.TimetableType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SeeTimetableFeedbackActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SeeTimetableAdapter adapter;

    @Override
    public void initAfterConfig() {
        // Fills the inherited colour fields from app resources.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate so the flag is set while the base class's onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_timetable_feedback);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Drag and bounce past the edges are allowed, load-more is off, and the library's default
        // header is kept because none is set here.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new SeeTimetableAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Typed as Object so the adapter can take entries of mixed types; two TimetableType
        // entries are built with 0 and 1, in that order.
        List<Object> data = new ArrayList<>();
        data.add(new TimetableType(0));
        data.add(new TimetableType(1));
        adapter.setData(data);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The parameter shadows the field, so the outer instance is named; true ends the
                // refresh as a success right away.
                SeeTimetableFeedbackActivity.this.refreshLayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules teardown, so back() still runs in the same click.
                finish();
                back();
            }
        });
    }

    private void initData() {
        TextView titleCenter = findViewById(R.id.title_center);
        titleCenter.setText("查看反馈");
    }

    private void back() {
        //清空本地缓存的所有Activity
        MineApplication.getInstance().removeALLActivity_();
    }
}
