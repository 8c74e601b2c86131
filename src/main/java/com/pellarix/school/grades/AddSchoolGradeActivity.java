/*
 * Shows the class-creation screen: a class name input, a pull-to-refresh list of teacher names and
 * a commit button. onCreate inflates the layout first. Then initView finds the views and builds
 * the list through initGradeList, initData sets the title, and initListener wires the back and
 * commit buttons. The list is filled with three fixed teacher strings, and a refresh only ends the
 * refresh animation. Back closes this screen and asks the application singleton to remove the
 * activities it keeps.
 */
package com.pellarix.school.grades;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.TeacherSelectListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:创建班级
 */
public class AddSchoolGradeActivity extends BaseGainImageActivity {

    private AppCompatTextView commitBtn;

    private CommEditTextInputItemLayout grade_name;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TeacherSelectListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, or every findViewById call there returns
        // null.
        setContentView(R.layout.activity_add_school_grade);
        initView();
        initData();
        initListener();
    }

    /**
     * 设置主题颜色
     */
    @Override
    public void initAfterConfig() {
        // Fills the colour fields inherited from the base activity with the app's primary colours.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }
    //1.初始化UI
    private void initView() {

        //班级名称
        grade_name = findViewById(R.id.grade_name);
        // Passes the label, the hint text and false as the third argument to the custom input row.
        grade_name.setDate("班级名称：","例如:三年级二班",false);
        commitBtn = findViewById(R.id.commit_btn);
        commitBtn.setSelected(false);
        initGradeList();
    }

    /**
     * 准备好数据
     */
    private void initGradeList() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more is off, so only the pull-down refresh gesture is active on this list.
        refreshLayout.setEnableLoadMore(false);
        //ClassicsHeader头部设置
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        // The primary colour fills the header background, and the accent colour tints its text and
        // arrow.
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);



        //设置recyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // The adapter must exist before setData and the click listener below are applied to it.
        adapter = new TeacherSelectListAdapter(this);

        LinearLayoutManager  manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TeacherSelectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String entity) {

            }
        });
        //************Mock数据**************
        //添加数据到adapter中
        List<String> list = new ArrayList<>();
        list.add("唐老师");
        list.add("唐老师");
        list.add("唐老师");
        adapter.setData(list);
        /**
         * 上拉，下拉
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh at once with success, so the header collapses and no data is
                // reloaded.
                AddSchoolGradeActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
    }

    //初始化点击事件
    private void initListener() {
        //返回
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish does not return early, so back() still runs right after it.
                finish();
                back();
            }
        });
        //next
        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("创建班级");
    }

    private void back(){
        MineApplication.getInstance().removeALLActivity_();
    }

    private void next() {

    }
}
