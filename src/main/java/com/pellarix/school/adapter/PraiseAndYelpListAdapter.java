package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the praise and comments, one course name per row.
 */
public class PraiseAndYelpListAdapter extends TitleListAdapter {

    public PraiseAndYelpListAdapter(Context context) {
        super(context, R.layout.adapter_praise_and_yelp_list_item);
    }
}
