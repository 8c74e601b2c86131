package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * School rows of the school home page: each row shows its name, a tap hands it to the listener.
 */
public class HomeSchoolInforAdapter extends TitleListAdapter {

    public HomeSchoolInforAdapter(Context context) {
        super(context, R.layout.adapter_home_school_infor_list_item);
    }
}
