package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the courses to call the roll for, one title per row; a tap reports the row to the listener.
 */
public class RollCallListAdapter extends TitleListAdapter {

    public RollCallListAdapter(Context context) {
        super(context, R.layout.adapter_roll_call_list_item);
    }
}
