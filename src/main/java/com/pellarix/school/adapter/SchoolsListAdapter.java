package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * The rows of the school list: each row shows its name, a tap hands it to the listener.
 */
public class SchoolsListAdapter extends TitleListAdapter {

    public SchoolsListAdapter(Context context) {
        super(context, R.layout.adapter_schools_list_item);
    }
}
