/*
 * Roll-call list screen: a pull-to-refresh list of fixed sample entries below a header with icon,
 * name and description views. onCreate builds the refresh layout and list, sets the title, then
 * wires the back button. A refresh completes at once without changing the list, and load-more is
 * switched off. Back finishes the screen and then clears the application's activity cache.
 */
package com.pellarix.school.yelp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.RollCallListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RollCallActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RollCallListAdapter adapter;
    private ImageView head_icon;
    private TextView head_name;
    private TextView head_desc;
    private AppCompatTextView addBtn;

    @Override
    public void initAfterConfig() {
        // Fills the inherited colour fields from app resources.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place during the base class's onCreate.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_call);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        head_icon = findViewById(R.id.head_icon);
        head_name = findViewById(R.id.head_name);
        head_desc = findViewById(R.id.head_desc);
        addBtn = findViewById(R.id.add_btn);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Drag and bounce let the content be pulled past its edges, while load-more is disabled so
        // only the pull-down refresh gesture applies.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        // A ClassicsHeader replaces the default refresh header, with its background and text
        // colours taken from two app colour resources.
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new RollCallListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RollCallListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String s) {

            }
        });

        // Six sample strings alternating between dance and art training; the adapter shows
        // whatever list it is given.
        List<String> data = new ArrayList<>();
        data.add("舞蹈培训");
        data.add("美术培训");
        data.add("舞蹈培训");
        data.add("美术培训");
        data.add("舞蹈培训");
        data.add("美术培训");
        adapter.setData(data);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The callback parameter shadows the field, so the outer instance is named
                // explicitly. Finishing with true ends the spinner as a success without reloading
                // anything.
                RollCallActivity.this.refreshLayout.finishRefresh(true);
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
                // finish() only schedules teardown, so back() still runs straight after it.
                finish();
                back();
            }
        });
    }

    private void initData() {
        TextView titleCenter = findViewById(R.id.title_center);
        // Title text for this screen, set in the shared title bar view.
        titleCenter.setText("点名");
    }

    private void back() {
        //清空本地缓存的所有Activity
        MineApplication.getInstance().removeALLActivity_();
    }
}
