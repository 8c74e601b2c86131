/*
 * Lets a teacher pick one of their classes from a paged, pull-to-refresh list and copy a
 * ready-made invitation notice for parents to the clipboard. initView sets up the list and fetches
 * the first page at once. initData sets the title and gets the clipboard service, and initListener
 * wires the back and commit buttons. getData resets paging and builds the request bean from the
 * logged-in user's teacher and organisation ids. getMoreData reuses that bean with the next page
 * index. Commit reads the adapter's selected class, builds the notice with that class's name and
 * code, and copies it.
 */
package com.pellarix.school.student;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.GradeSelectListAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.entity.CommRoleBean;
import com.pellarix.school.entity.grade.GradeBeanApi;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.wxapi.LoginAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InviteStudentIntoGradeActivity extends BaseGainImageActivity {

    /**
     * Commit button. It starts unselected, and this class never changes its selected state
     * afterwards.
     */
    private AppCompatTextView commitBtn;

    private GradeSelectListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Request filters built by getData and reused by getMoreData, which changes only pageIndex.
     */
    private CommRoleBean bean;
    /**
     * Zero-based index of the next page to request.
     */
    private int mPage = 0;

    private SmartRefreshLayout refreshLayout;

    /**
     * Clipboard service, set in initData and used by copy.
     */
    private ClipboardManager cm;

    @Override
    public void initAfterConfig() {
        // Fills the colour fields inherited from the base activity with the app's primary colours.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_student_into_grade);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        commitBtn = findViewById(R.id.commit_btn);
        commitBtn.setSelected(false);

        initGradeList();
    }

    private void initGradeList() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more stays off until a response shows that another page exists.
        refreshLayout.setEnableLoadMore(false);
        // The refresh header takes its background and accent colours from app resources.
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new GradeSelectListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GradeSelectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GradeRoleBean bean) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        // The first page is requested as soon as the list is set up, before initData and
        // initListener run.
        getData();
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                back();
            }
        });
        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    private void getData() {
        // The request is skipped only when both the teacher id and the organisation id are empty.
        // If either one is set, the fetch goes ahead with whatever the other holds.
        if(TextUtils.isEmpty(LoginAPI.get().getUserInfo().teacherId)
                && TextUtils.isEmpty(LoginAPI.get().getUserInfo().orgId))
            return;
        // A refresh starts over at page 0 with a new bean, so the current login ids are read again
        // each time.
        mPage = 0;
        bean = new CommRoleBean();
        bean.teacherId = LoginAPI.get().getUserInfo().teacherId;
        bean.orgId = LoginAPI.get().getUserInfo().orgId;
        bean.pageIndex = mPage;
        bean.pageSize = 10;

        UserUseCase.gainGradeList(bean).subscribe(new Observer<GradeBeanApi>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GradeBeanApi gradeBeans) {
                if(gradeBeans != null) {
                    // Replaces the list with the classes from page 0.
                    adapter.setData(gradeBeans.contents);
                }
                // Example with totalPages 2: mPage goes from 0 to 1 and load-more is enabled.
                // getMoreData then fetches page 1, where 2 > 2 fails and load-more is turned off.
                if (gradeBeans.totalPages > mPage + 1) {
                    mPage++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getMoreData() {
        // Only the page index changes; teacher id, organisation id and page size stay as getData
        // set them.
        bean.pageIndex = mPage;
        UserUseCase.gainGradeList(bean).subscribe(new Observer<GradeBeanApi>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GradeBeanApi gradeBeanApi) {
                if(gradeBeanApi != null) {
                    // Appends the next page's classes below those already listed.
                    adapter.addData(gradeBeanApi.contents);
                }
                if (gradeBeanApi.totalPages > mPage + 1) {
                    mPage++;
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // mPage is not advanced on failure, so the next load-more retries the same page.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initData() {
        TextView titleCenterTV = findViewById(R.id.title_center);
        titleCenterTV.setText("邀请家长");

        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void next() {
        if(adapter != null) {
            GradeRoleBean selectBean = adapter.getSelectBean();
            // With no class selected, a centred toast asks for one and nothing is copied.
            if(selectBean == null) {
                toastInCenter("请选择班级");
                return;
            }
            // Only the last line varies: it ends with the selected class's name and code,
            // separated by two spaces.
            CharSequence charSequence = "致家长的通知书\n" +
                    "各位家长好：\n" +
                    "       为了确保每位家长都可以及时查看孩子的在校\n" +
                    "表现，方便家校互通，我们现在使用【冲吖】\n" +
                    "作为和您沟通的工具。\n" +
                    "       请家长登录APP按照页面提示，添加孩子后加入班级。\n" +
                    "       所在班级："+ selectBean.name +"  " + selectBean.code;
            copy(charSequence.toString());
        }

    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();//去掉所有activity...
    }

    private void copy(String text) {
        // A plain-text clip under a fixed label. Setting it replaces whatever the clipboard held,
        // and a centred toast then confirms the copy.
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
        toastInCenter("复制成功");
    }
}
