package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the courses of the delay service, one course name per row.
 */
public class DelayServiceNewsListAdapter extends TitleListAdapter {

    public DelayServiceNewsListAdapter(Context context) {
        super(context, R.layout.adapter_delay_service_news_list_item);
    }
}
