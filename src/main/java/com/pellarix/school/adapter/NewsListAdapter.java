package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the messages, one message text per row.
 */
public class NewsListAdapter extends TitleListAdapter {

    public NewsListAdapter(Context context) {
        super(context, R.layout.adapter_news_list_item);
    }
}
