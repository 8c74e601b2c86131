/*
 * Shows a registration details screen: a vertical RecyclerView of class names inside a
 * SmartRefreshLayout pull-to-refresh container. initView configures the refresh layout, attaches
 * RegistrationDetailsAdapter with two fixed entries and registers the refresh callbacks; initData
 * sets the header and initListener wires the back icon. No data is fetched here, so a pull to
 * refresh only ends the refresh state at once and the list stays the same.
 */
package com.pellarix.school.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.RegistrationDetailsAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
描述：报名详情
 */
public class RegistrationDetailsActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RegistrationDetailsAdapter adapter;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class's onCreate already sees the flag.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_details);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Over-scroll drag and bounce are turned on while load-more is turned off, so only the
        // pull-down gesture starts anything; the load-more listener below is not reached by the
        // gesture while this stays false.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        // 初始化报名的参加兴趣班列表
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // The adapter is created with this activity as its context and attached to the
        // RecyclerView before any data is set.
        adapter = new RegistrationDetailsAdapter(this);
        LinearLayoutManager mlinearLayoutManger = new LinearLayoutManager(this);
        mlinearLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mlinearLayoutManger);
        recyclerView.setAdapter(adapter);
        // The callback receives the row position and its string, but its body is empty, so tapping
        // a row leaves the screen unchanged.
        adapter.setOnItemClickListener(new RegistrationDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String s) {

            }
        });
        // Fixed two-entry list (dance and art training courses), passed to the adapter with
        // setData after it is attached.
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训课");
        list.add("美术培训课");
        adapter.setData(list);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The callback parameter shares the field's name, so the field is reached through
                // RegistrationDetailsActivity.this; finishRefresh(true) ends the refresh right
                // away as a success.
                RegistrationDetailsActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("报名详情");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called before back, so this screen is already finishing when
                // removeALLActivity_ runs on the application instance.
                finish();
                back();
            }
        });
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }
}
