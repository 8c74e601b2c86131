/*
 * Shows the delay service list and lets the user pick a class from grade beans passed in by the
 * caller. onCreate reads the "gradelists" Parcelable list from the launching Intent before
 * building views, so datas is already set when the select-grade button can be tapped. initView
 * fills the adapter from a fixed two-entry list; a refresh ends at once, and load-more is off.
 * showGrades turns the grade beans into names for a grid dialog, or shows a toast when there are
 * none.
 */
package com.pellarix.school.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.DelayServiceNewsListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.dialogs.CommGridTextListDialog;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DelayServiceListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DelayServiceNewsListAdapter adapter;
    /**
     * Filled once in onCreate and read by showGrades; may be null, which showGrades checks before
     * use.
     */
    ArrayList<GradeRoleBean> datas;

    @Override
    public void initAfterConfig() {
        // Base-class hook setting the inherited colorPrimary and colorPrimaryDark fields from
        // color resources.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the flag is in place while the base class's onCreate
        // runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_delay_service_list);
        Intent intent = getIntent();
        // getParcelableArrayListExtra returns null when the caller put no "gradelists" extra on
        // the Intent.
        datas = intent.getParcelableArrayListExtra("gradelists");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more is off, so only the pull-down refresh gesture reaches a listener.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new DelayServiceNewsListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DelayServiceNewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {

            }
        });
        List<String> headerDatas = new ArrayList<>();
        headerDatas.add("舞蹈培训课");
        headerDatas.add("美术培训课");
        // The adapter shows this fixed two-entry list, not anything derived from datas.
        adapter.setData(headerDatas);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh right away with success; no data is reloaded, so the rows stay
                // the same.
                DelayServiceListActivity.this.refreshLayout.finishRefresh(true);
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
        centerTv.setText("延时服务");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() is requested before back() makes its application-wide call.
                finish();
                back();
            }
        });
        // Tapping select_grade opens the class picker built from datas.
        findViewById(R.id.select_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGrades();
            }
        });
    }

    /**
     * Builds one name per grade bean in list order; for example, beans A and B give the names of A
     * and then B. It shows them in a CommGridTextListDialog with the select-class title and 3 as
     * its last argument. When datas is null or empty, it shows a centred toast instead and opens
     * no dialog.
     */
    private void  showGrades(){
        if (datas != null && datas.size() > 0){
            ArrayList<String> names = new ArrayList<>();
            for (GradeRoleBean bean : datas) {
                names.add(bean.name);
            }

            CommGridTextListDialog dialog = new CommGridTextListDialog(DelayServiceListActivity.this, new CommGridTextListDialog.PermissionConfirm() {
                @Override
                public void onRetry(int type, String name) {

                }
            },  "选择班级",names,3);
            dialog.show();
        }else{
            toastInCenter("暂无班级数据");
        }
    }
    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }

}
