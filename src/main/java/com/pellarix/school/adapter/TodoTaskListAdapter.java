package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the to-do tasks, one task text per row; a tap hands the row to the listener.
 */
public class TodoTaskListAdapter extends TitleListAdapter {

    public TodoTaskListAdapter(Context context) {
        super(context, R.layout.adapter_todo_task_list_item);
    }
}
