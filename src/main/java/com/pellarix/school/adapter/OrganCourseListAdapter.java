package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * 机构课程列表: one row per course, titled by its string.
 */
public class OrganCourseListAdapter extends TitleListAdapter {

    public OrganCourseListAdapter(Context context) {
        super(context, R.layout.adapter_organ_course_list_item);
    }
}
