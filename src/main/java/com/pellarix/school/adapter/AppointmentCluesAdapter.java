package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the appointment clues, one course name per row.
 */
public class AppointmentCluesAdapter extends TitleListAdapter {

    public AppointmentCluesAdapter(Context context) {
        super(context, R.layout.adapter_appointment_clues_list_item);
    }
}
