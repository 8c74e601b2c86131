/*
 * Fills the shared teacher-page list with two mock course names. OrganCourseListAdapter shows them
 * as plain-string rows in a vertical list.
 */
package com.pellarix.school.teacher.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.adapter.OrganCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师详情: 关联课程, the courses the teacher gives.
 */
public class TeacherRelatedCourseFragment extends TeacherPageFragment {

    @Override
    protected void bindList(RecyclerView recyclerView) {
        // The fragment is attached by the time onViewCreated calls bindList, so the context is
        // present.
        OrganCourseListAdapter adapter = new OrganCourseListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        //************Mock数据**************
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        adapter.setData(list);
    }
}
