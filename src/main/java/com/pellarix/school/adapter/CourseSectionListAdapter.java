package com.pellarix.school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pellarix.school.R;

/**
 * 课程章节: sections side by side in a horizontal list, numbered from 1 and named by their strings.
 */
public class CourseSectionListAdapter extends TitleListAdapter {

    public CourseSectionListAdapter(Context context) {
        super(context, R.layout.adapter_course_section_list_item);
    }

    @Override
    protected void bindRow(View row, int position) {
        ((TextView) row.findViewById(R.id.section)).setText("第" + (position + 1) + "节");
    }
}
