/*
 * Shows the students of one class, passed in through the intent, in a five-column grid with
 * pull-to-refresh and page-by-page loading. onCreate reads the class first; initView then wires
 * the list and the refresh listeners and fetches the first page straight away. getData resets
 * paging and builds the shared request bean. getMoreData reuses that bean and only moves its page
 * index, so it depends on getData having run first. mPage holds the index of the next page to ask
 * for, and load-more stays off until a response reports further pages.
 */
package com.pellarix.school.student;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.GradeStudentListAdapter;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.entity.CommRoleBean;
import com.pellarix.school.entity.grade.FamilyBeanApi;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.entity.grade.StudentRoleBean;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.widget.StatusLayout;
import com.pellarix.school.wxapi.LoginAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GradeStudentListActivity extends BaseActivity {

    private GradeStudentListAdapter adapter;
    private RecyclerView recyclerView;
    private GradeRoleBean gradeRoleBean;

    /**
     * Request filters for the current list. getData creates it fresh and getMoreData reuses it, so
     * every extra page uses the same class, organisation and page size.
     */
    private CommRoleBean bean;
    // Page requests still running when the screen closes are dropped in onDestroy.
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Zero-based index of the next page to request; it advances only when a response says more
     * pages remain.
     */
    private int mPage = 0;

    private TextView grade_name;

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;

    @Override
    public void initAfterConfig() {
        // Fills the colour fields inherited from BaseActivity with the app's primary colours.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_student_list);
        // This must be read before initView, because initView calls getData, which takes the class
        // id from this bean.
        gradeRoleBean = getIntent().getParcelableExtra("graderolebean");;
        initView();
        initListener();
        initData();
    }

    private void initView() {
        statusLayout = findViewById(R.id.status);
        grade_name = findViewById(R.id.grade_name);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more starts off and is enabled only once the first page reports more pages.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new GradeStudentListAdapter(this);
        // Five students per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GradeStudentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, StudentRoleBean bean) {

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

        // The class name header is filled only when the intent carried a class.
        if(gradeRoleBean != null) {
            grade_name.setText(gradeRoleBean.name);
        }
        getData();
    }

    private void initData() {
        TextView titleCenterTV = findViewById(R.id.title_center);
        titleCenterTV.setText("班级详情");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getData() {
        // A refresh always restarts from page 0 with a new bean, so the organisation id is read
        // from the current login each time.
        mPage = 0;
        bean = new CommRoleBean();
        bean.gradeId = gradeRoleBean.id;
        bean.orgId = LoginAPI.get().getUserInfo().orgId;
        bean.pageIndex = mPage;
        bean.pageSize = 10;

        UserUseCase.gainGradeStudentList(bean).subscribe(new Observer<FamilyBeanApi>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(FamilyBeanApi familyBeans) {
                if(familyBeans != null) {
                    // Replaces the whole list rather than appending, since this is page 0.
                    adapter.setData(familyBeans.contents);
                    // The status layout acts as the empty view: it is shown when the page has no
                    // students and hidden when it has at least one.
                    if (familyBeans.contents != null && familyBeans.contents.size() > 0) {
                        statusLayout.setVisibility(View.GONE);
                    } else {
                        statusLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    statusLayout.setVisibility(View.VISIBLE);
                }
                // Paging example with totalPages 3: this call moves mPage from 0 to 1 and enables
                // load-more. getMoreData then fetches page 1, moving mPage to 2, and then page 2,
                // where 3 > 3 fails and load-more is turned off.
                if (familyBeans.totalPages > mPage + 1) {
                    mPage++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Throwable e) {
                // A failed refresh ends the header animation as failed and shows the status layout
                // over the list.
                refreshLayout.finishRefresh(false);
                statusLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getMoreData() {
        // Only the page index changes; class, organisation and page size stay as getData set them.
        bean.pageIndex = mPage;
        UserUseCase.gainGradeStudentList(bean).subscribe(new Observer<FamilyBeanApi>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(FamilyBeanApi familyBeanApi) {
                if(familyBeanApi != null) {
                    // Appends to the students already shown.
                    adapter.addData(familyBeanApi.contents);
                }
                // Same rule as in getData. The footer is finished before load-more is switched on
                // again or off.
                if (familyBeanApi.totalPages > mPage + 1) {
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
                // mPage is not advanced on failure, so the next load-more asks for the same page
                // again.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
