/*
 * Fills the shared teacher-page list with two mock career lines, each one string of years, school
 * and role. GridTextListAdapter shows them in a vertical list.
 */
package com.pellarix.school.teacher.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.adapter.GridTextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师详情: 经验履历, one row per stage of the teacher's career.
 */
public class TeacherExperienceResumeFragment extends TeacherPageFragment {

    @Override
    protected void bindList(RecyclerView recyclerView) {
        GridTextListAdapter adapter = new GridTextListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        //************Mock数据**************
        List<String> list = new ArrayList<>();
        // Each string is a whole row; nothing splits it into parts.
        list.add("2016-2018 郑州市第三小学 美术老师");
        list.add("2018-2021 郑州市第一小学 舞蹈老师");
        adapter.setData(list);
    }
}
