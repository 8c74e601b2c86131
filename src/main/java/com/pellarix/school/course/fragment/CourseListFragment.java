/*
 * Shows a vertically scrolling list of course rows inside a pull-to-refresh container, filled with
 * four fixed labels once the view is created. The fragment stays registered with the default
 * EventBus from onCreate until onDestroy and receives String events on the main thread. Pulling
 * down ends the refresh at once as a success, and load-more is switched off, so the load-more
 * listener set later stays idle.
 */
package com.pellarix.school.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.OrganCourseListAdapter;
import com.pellarix.school.base.BasePageFragmenet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机构课程列表
 */
public class CourseListFragment extends BasePageFragmenet {
    private RecyclerView recyclerView;
    private OrganCourseListAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so the subscription spans view
        // teardown and recreation; moving only one of the two into a view callback would either
        // leak the registration or make EventBus throw on a second register of the same object.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_organ_course_list_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Over-scroll drag and bounce are on while load-more is off, so only the pull-down refresh
        // gesture is live.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        // The header colours come from resources, which needs the fragment to be attached to a
        // context, as it is during onViewCreated.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        adapter = new OrganCourseListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OrganCourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String data) {

            }
        });


        // Each of the two labels is added twice, giving four rows in the order A, B, A, B; setData
        // hands the list to the adapter.
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        adapter.setData(list);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The callback's parameter shadows the field, so the outer field is named through
                // CourseListFragment.this; passing true ends the header animation as successful
                // right away.
                CourseListFragment.this.refreshLayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

    }
}
