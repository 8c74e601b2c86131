package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the rows of one roll call, one title per row; a tap reports the row to the listener.
 */
public class RollCallDetailsListAdapter extends TitleListAdapter {

    public RollCallDetailsListAdapter(Context context) {
        super(context, R.layout.adapter_roll_call_details_list_item);
    }
}
