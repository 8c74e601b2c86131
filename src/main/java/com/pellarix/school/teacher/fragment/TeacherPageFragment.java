/*
 * Inflates a layout holding a SmartRefreshLayout and a RecyclerView, then sets up the refresh
 * header and behaviour. As the last step of onViewCreated it hands the RecyclerView to the
 * subclass's bindList. The subclass owns the layout manager, the adapter and the rows. Load-more
 * is turned off, and a refresh pull reports success without reloading anything.
 */
package com.pellarix.school.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.base.BasePageFragmenet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A tab of 老师详情, in the manner of CourseListFragment: a pull-to-refresh list whose rows each
 * page binds in bindList.
 */
public abstract class TeacherPageFragment extends BasePageFragmenet {

    /** Gives the list its layout manager, adapter and rows. */
    protected abstract void bindList(RecyclerView recyclerView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_teacher_page_list_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Drag and bounce still let the list stretch past its ends even though load-more is off.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.colors_f7f8fa));
        classicsHeader.setAccentColor(getResources().getColor(R.color.colors_64728d));
        refreshLayout.setRefreshHeader(classicsHeader);
        // The rows are local, so a pull has nothing to fetch and ends at once.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // This runs after the refresh layout is fully set up, so subclasses deal only with the
        // list.
        bindList(recyclerView);
    }
}
