package com.pellarix.school.adapter;

import android.content.Context;

import com.pellarix.school.R;

/**
 * Lists the people of one payment item, one name per row.
 */
public class PaymentManagementDetailsListAdapter extends TitleListAdapter {

    public PaymentManagementDetailsListAdapter(Context context) {
        super(context, R.layout.adapter_payment_management_details_list_item);
    }
}
