package com.pellarix.school.teacher.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.adapter.ClassroomStyleImageGrridAdapter;
import com.pellarix.school.entity.GalleryImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师详情: 作品, the teacher's works as a picture grid.
 */
public class TeacherWorksFragment extends TeacherPageFragment {

    /** How many works the mock data holds. */
    protected int count() {
        return 6;
    }

    @Override
    protected void bindList(RecyclerView recyclerView) {
        ClassroomStyleImageGrridAdapter adapter = new ClassroomStyleImageGrridAdapter(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        //************Mock数据**************
        // No file paths: the cells show the placeholder art.
        List<GalleryImageBean> list = new ArrayList<>();
        for (int i = 0; i < count(); i++) {
            list.add(new GalleryImageBean());
        }
        adapter.setData(list);
    }
}
