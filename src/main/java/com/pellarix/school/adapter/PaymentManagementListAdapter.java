package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the monthly payment items, one title per row; a tap reports the row to the listener.
 */
public class PaymentManagementListAdapter extends TitleListAdapter {

    public PaymentManagementListAdapter(Context context) {
        super(context, R.layout.adapter_payment_management_list_item);
    }
}
