/*
 * Builds the add-teacher form, which has two required input rows (name and phone), a commit button
 * and a pull-to-refresh grade list seeded with three fixed GradeRoleBean entries. onCreate sets
 * the layout first, then runs initView, initData and initListener in that order, because each one
 * looks its views up by id in that layout. Pulling the list down ends the refresh at once, so the
 * list keeps its initial entries. The commit button routes to next(), and the back icon closes the
 * screen.
 */
package com.pellarix.school.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.GradeSelectListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加机构老师
 */
public class AddSchoolTeacherActivity extends BaseGainImageActivity {
    private CommEditTextInputItemLayout teacherName;
    private CommEditTextInputItemLayout teacherContact;

    private AppCompatTextView commitBtn;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GradeSelectListAdapter adapter;

    @Override
    public void initAfterConfig() {
        // colorPrimary and colorPrimaryDark are fields inherited from BaseGainImageActivity,
        // filled here from resources for the status bar.
        colorPrimary = getResources().getColor(R.color.colorPrimary);// 状态栏颜色
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);// 状态栏颜色
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        setOpenWhiteStatusBar(true);

        super.onCreate(savedInstanceState);
        // Must precede initView, since every findViewById below reads from this layout and would
        // return null without it.
        setContentView(R.layout.activity_add_school_teacher);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        teacherName = findViewById(R.id.teacher_name1);
        // Arguments are label, hint and a flag; the name row passes true and the phone row passes
        // false.
        teacherName.setDate("老师姓名：", "请输入", true);
        teacherName.setRequired(true);

        teacherContact = findViewById(R.id.teacher_contact);
        teacherContact.setDate("手机号：", "请输入11位手机号", false);
        teacherContact.setRequired(true);

        commitBtn = findViewById(R.id.commit_btn);
        commitBtn.setSelected(false);

        initGradeList();
    }

    private void initGradeList() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Over-scroll drag and bounce are on, but load-more is off, so pull-down refresh is the
        // only gesture that fires a listener.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        header.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(header);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        // The adapter is created and attached before setData, so the three entries below render as
        // soon as the list lays out.
        adapter = new GradeSelectListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GradeSelectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GradeRoleBean bean) {

            }
        });

        // Three fixed entries seed the grade list; nothing else in this screen adds to or replaces
        // them.
        List<GradeRoleBean> list = new ArrayList<>();
        list.add(new GradeRoleBean("复制班级ee"));
        list.add(new GradeRoleBean("复制班级aa"));
        list.add(new GradeRoleBean("复制班级cc"));
        adapter.setData(list);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reports success immediately through the activity's own field rather than the
                // callback parameter, so the header closes without changing the list.
                AddSchoolTeacherActivity.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() is called first, and then the application-wide removeALLActivity_ runs
                // through back().
                finish();
                back();
            }
        });
        // Looks up commit_btn again by id; this is the same view stored in commitBtn by initView.
        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("添加老师");

    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }

    private void next() {

    }
}
