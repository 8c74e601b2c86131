/*
 * Shows the home tab: a calendar strip above a vertical list driven by HomeAdapter. When the view
 * is created, the list gets two fixed rows, then the signed-in user's class list is requested 10
 * items at a time. Each page's contents go into one shared GradeBeanApi, and getData and
 * getMoreData chain page requests until totalPages is reached. Only then is a single row holding
 * the combined result appended to the adapter. The fragment stays registered with EventBus from
 * onCreate to onDestroy, and pull-to-refresh only closes its indicator.
 */
package com.pellarix.school.homepages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.HomeAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.entity.CommRoleBean;
import com.pellarix.school.entity.HomeAdapterType;
import com.pellarix.school.entity.grade.GradeBeanApi;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.widget.CommCalenderSelectItemLayout;
import com.pellarix.school.wxapi.LoginAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BasePageFragmenet {
    private CommCalenderSelectItemLayout calenderSelectItemLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    /**
     * Request object shared by every page of one load; getMoreData changes its pageIndex in place,
     * so it must first be built by getData.
     */
    private CommRoleBean bean; //班级列表
    /**
     * Accumulates the contents of every fetched page; the first page's onNext creates it and
     * getMoreData appends to it.
     */
    GradeBeanApi mGradeBeanApi;
    List<Object> lists = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole life rather than its view, so a recreated view
        // does not register again; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initMyGradeList, because the network callbacks call
        // adapter.addData and the adapter is created in initView.
        initCanlender(view);
        initView(view);
        initMyGradeList(view);
        initListener(view);
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);     //是否启用越界拖动
        refreshLayout.setEnableOverScrollBounce(true);   //是否启用越界回弹
        // Load-more stays off because getData already fetches every page in one chain.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new HomeAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Rows of type 0 and 1 are shown before any network data arrives; a recreated view starts
        // from them again.
        lists.clear();
        lists.add(new HomeAdapterType(0));
        lists.add(new HomeAdapterType(1));
        adapter.setData(lists);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull only ends the refresh animation as successful; it does not request the
                // class list again.
                HomeFragment.this.refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
    }

    private void initCanlender(View view) {
        calenderSelectItemLayout = view.findViewById(R.id.calender);
        calenderSelectItemLayout.setUpBanner("");
        calenderSelectItemLayout.setOnItemListener(new CommCalenderSelectItemLayout.OnItemListener() {
            @Override
            public void onItem(int index, String s, int state, int code) {

            }
        });
    }

    /**
     * Zero-based index of the last requested page; getData resets it to 0 and it is advanced
     * before each getMoreData call.
     */
    private int mPage = 0;

    private void initMyGradeList(View view) {
        getData();
    }

    private void getData() {
        // Nothing is requested unless a user is signed in and has a teacherId or an orgId. Without
        // one the list keeps just the two fixed rows (signed out, MainActivity opens login).
        if (LoginAPI.get().getUserInfo() == null) return;
        if (TextUtils.isEmpty(LoginAPI.get().getUserInfo().teacherId) && TextUtils.isEmpty(LoginAPI.get().getUserInfo().orgId)) {
            return;
        }
        // Example with totalPages = 3: page 0 arrives and 3 > 1, so mPage becomes 1; page 1
        // arrives and 3 > 2, so mPage becomes 2; page 2 arrives and 3 > 3 is false, so addData
        // runs once after three requests.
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
            public void onNext(GradeBeanApi beanApi) {
                // A new accumulator for each load, so a repeated getData starts from the first
                // page's contents only.
                mGradeBeanApi = new GradeBeanApi();
                mGradeBeanApi.contents = new ArrayList<>();
                if (beanApi != null) {
                    mGradeBeanApi.contents.addAll(beanApi.contents);
                }
                // mPage is zero-based, so mPage + 1 is the number of pages fetched so far.
                if (beanApi.totalPages > (mPage + 1)) {
                    mPage = mPage + 1;
                    getMoreData();
                } else {
                    addData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The application context is used for the toast; the page chain stops here,
                // addData is not reached, and the list keeps only its fixed rows.
                Toast.makeText(MineApplication.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The local list shadows the field: the combined result is appended as one extra row after the
     * fixed ones and is also handed to the adapter directly.
     */
    private void addData() {
        List<Object> lists = new ArrayList<>();
        lists.add(mGradeBeanApi);
        adapter.addData(lists);
        adapter.setGradeBeanApi(mGradeBeanApi);
    }

    /**
     * Depends on getData having set bean and on the first page's onNext having created
     * mGradeBeanApi; each call requests the page at mPage and may call itself again.
     */
    public void getMoreData() {
        if (bean == null) return;
        bean.pageIndex = mPage;
        UserUseCase.gainGradeList(bean).subscribe(new Observer<GradeBeanApi>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GradeBeanApi beanApi) {
                if (beanApi != null) {
                    // Appends to the same accumulator that the first page created.
                    mGradeBeanApi.contents.addAll(beanApi.contents);
                }
                if (beanApi.totalPages > (mPage + 1)) {
                    mPage = mPage + 1;
                    getMoreData();
                } else {
                    addData();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(MineApplication.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener(View view) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSuccess(String event) {

    }
}
