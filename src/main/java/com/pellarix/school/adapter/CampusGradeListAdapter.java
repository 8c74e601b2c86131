package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;
import com.pellarix.school.entity.grade.GradeRoleBean;

/**
 * Grid of the user's grades on the home page: badge, name and head count. A tap passes the grade
 * on.
 */
public class CampusGradeListAdapter extends ContactsGradeListAdapter {

    public CampusGradeListAdapter(Context mContext) {
        super(mContext, R.layout.adapter_campus_grade_list_item);
    }

    @Override
    protected String describe(GradeRoleBean gradeRoleBean) {
        return "共" + gradeRoleBean.stuCounts + "人";
    }
}
