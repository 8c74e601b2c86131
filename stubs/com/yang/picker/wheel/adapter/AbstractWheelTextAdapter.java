// Stand-in for com.yang.picker.wheel.adapter.AbstractWheelTextAdapter of the picker library (not
// served by any registry): gives a WheelView its items as text views inflated from itemResource
// (a layout whose root is a TextView).
package com.yang.picker.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResource = itemResource;
        inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Binds item index into convertView (inflated when null); an index outside the items shows an
     * empty row.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResource, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return convertView;
    }
}
