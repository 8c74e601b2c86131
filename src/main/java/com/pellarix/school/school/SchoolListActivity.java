/*
 * Shows a titled list screen. onCreate sets the layout and then runs initView, initData and
 * initListener in that order, since each one looks up views in the layout. initView sets up
 * pull-to-refresh and fills the adapter with a fixed list of three labels. Refresh finishes at
 * once and item clicks do nothing. The back icon closes this screen and then asks MineApplication
 * to remove its tracked activities.
 */
package com.pellarix.school.school;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.SchoolsListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SchoolsListAdapter adapter;

    /**
     * Sets the inherited primary colours from this app's colour resources.
     */
    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The white status bar flag is set before super.onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods, because they all call findViewById.
        setContentView(R.layout.activity_school_list);
        initView();
        initData();
        initListener();
    }

    private void initView(){
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(SchoolListActivity.this);
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new SchoolsListAdapter(SchoolListActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SchoolListActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SchoolsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String bean) {

            }
        });
        // The two identical labels are added as separate entries.
        List<String> objectList = new ArrayList<>();
        objectList.add("舞蹈培训");
        objectList.add("美术培训");
        objectList.add("美术培训");
        adapter.setData(objectList);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reports success at once; nothing is reloaded.
                SchoolListActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

    }

    private void initListener(){
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() does not return early, so back() still runs after it.
                SchoolListActivity.this.finish();
                back();
            }
        });
    }

    private void initData(){

        ((TextView)findViewById(R.id.title_center)).setText("全部学校");
    }

    private void back(){
        // Delegates to the application object to remove its tracked activities.
        MineApplication.getInstance().removeALLActivity_();
    }
}
