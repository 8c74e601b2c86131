package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * 课程信息: cards side by side in a horizontal list, one per string.
 */
public class CourseInformationListAdapter extends TitleListAdapter {

    public CourseInformationListAdapter(Context context) {
        super(context, R.layout.adapter_course_information_list_item);
    }
}
