/*
 * Fills the shared teacher-page list with two mock grades, each wrapped in a GradeRoleBean and
 * shown in a vertical list by ContactsGradeListAdapter.
 */
package com.pellarix.school.teacher.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.adapter.ContactsGradeListAdapter;
import com.pellarix.school.entity.grade.GradeRoleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师详情: 上课班级, the grades the teacher teaches.
 */
public class TeacherAttendClassFragment extends TeacherPageFragment {

    @Override
    protected void bindList(RecyclerView recyclerView) {
        // getContext is available here because TeacherPageFragment calls bindList from
        // onViewCreated.
        ContactsGradeListAdapter adapter = new ContactsGradeListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        //************Mock数据**************
        List<GradeRoleBean> list = new ArrayList<>();
        list.add(new GradeRoleBean("三年级2班"));
        list.add(new GradeRoleBean("四年级1班"));
        adapter.setData(list);
    }
}
