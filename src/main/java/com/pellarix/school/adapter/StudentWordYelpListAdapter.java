package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * 学生档案: word comments, one row per comment.
 */
public class StudentWordYelpListAdapter extends TitleListAdapter {

    public StudentWordYelpListAdapter(Context context) {
        super(context, R.layout.adapter_student_word_yelp_list_item);
    }
}
