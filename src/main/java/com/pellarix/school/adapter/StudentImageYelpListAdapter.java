package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * 学生档案: picture comments, one row per comment, its photo under the text.
 */
public class StudentImageYelpListAdapter extends TitleListAdapter {

    public StudentImageYelpListAdapter(Context context) {
        super(context, R.layout.adapter_student_image_yelp_list_item);
    }
}
