package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Organisation rows of the school home page: each row shows its name, a tap hands it to the listener.
 */
public class HomeOrganInforAdapter extends TitleListAdapter {

    public HomeOrganInforAdapter(Context context) {
        super(context, R.layout.adapter_home_organ_infor_list_item);
    }
}
