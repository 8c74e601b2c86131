/*
 * Shows a pull-to-refresh list of appointment lead notices. onCreate inflates the layout and then
 * runs initView, initData and initListener in that order. initView wires the refresh layout,
 * header, recycler and adapter, and fills the adapter from a fixed list of strings; initData sets
 * the toolbar title; initListener handles the back icon. A refresh ends at once without reloading
 * data, and load-more is switched off.
 */
package com.pellarix.school.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.AppointmentCluesAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AppointmentCluesListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AppointmentCluesAdapter adapter;


    @Override
    public void initAfterConfig() {
        // Overrides a base-class hook, setting the inherited colorPrimary and colorPrimaryDark
        // fields from this app's color resources.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_clues_list);
        // The init steps must run after setContentView, because each findViewById in them searches
        // the layout set just above.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Only the pull-down refresh stays enabled; the footer load-more gesture is turned off.
        refreshLayout.setEnableLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        // In a ClassicsHeader the primary color fills the header background and the accent color
        // tints its text and arrow.
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new AppointmentCluesAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AppointmentCluesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {



            }
        });


        // The adapter's contents come from this fixed list of six entries alternating between two
        // titles; no network call feeds it.
        List<String> headerDatas = new ArrayList<>();
        headerDatas.add("舞蹈培训");
        headerDatas.add("美术培训");
        headerDatas.add("舞蹈培训");
        headerDatas.add("美术培训");
        headerDatas.add("舞蹈培训");
        headerDatas.add("美术培训");
        adapter.setData(headerDatas);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Completes the refresh immediately with success, so the header collapses with the
                // same rows and nothing new is loaded.
                AppointmentCluesListActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void initData() {
        TextView centerTv = findViewById(R.id.title_center);
        centerTv.setText("预约线索通知");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // finish() is requested first, and then back() makes the application-wide call.
                back();

            }
        });
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }


}
