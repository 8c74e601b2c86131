package com.pellarix.school.adapter;

import android.content.Context;
import android.view.View;

import com.pellarix.school.R;
import com.pellarix.school.widget.CommYelpItemLayout;

/**
 * Lists parents' ratings of a lesson: the parent's name and a read-only row of stars.
 */
public class ParentYelpListAdapter extends TitleListAdapter {

    public ParentYelpListAdapter(Context context) {
        super(context, R.layout.adapter_parent_yelp_list_item);
    }

    @Override
    protected void bindRow(View row, int position) {
        // The teacher only reads the parents' rating, so the stars are not editable.
        ((CommYelpItemLayout) row.findViewById(R.id.yelp)).setDate("家长评分：", "", 4, false);
    }
}
