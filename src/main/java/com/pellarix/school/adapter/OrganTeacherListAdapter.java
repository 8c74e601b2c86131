package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * 老师列表: one row per teacher, titled by its string; a tap reports the row to the listener.
 */
public class OrganTeacherListAdapter extends TitleListAdapter {

    public OrganTeacherListAdapter(Context context) {
        super(context, R.layout.adapter_organ_teacher_list_item);
    }
}
