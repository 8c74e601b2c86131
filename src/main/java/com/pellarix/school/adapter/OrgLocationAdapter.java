/*
 * Lists AMap PoiItem search results, puts a check mark on the chosen place and reports a tapped
 * item to the listener given at construction. setData swaps in a new result list and remembers the
 * last picked item. Binding marks the row equal to that item, or the first row when no item was
 * remembered. The first row gets a top-rounded background drawable and every other row gets plain
 * white.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.pellarix.school.R;
import com.pellarix.school.base.listener.OnRecyclerViewClickListem;

import java.util.ArrayList;
import java.util.List;

public class OrgLocationAdapter extends RecyclerView.Adapter<OrgLocationAdapter.ViewHolder> {

    /**
     * After setData this is the caller's list itself, not a copy, so later edits by the caller
     * show on the next bind.
     */
    private List<PoiItem> data;
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = 0;
    private PoiItem theLastPoiItem;
    private OnRecyclerViewClickListem<PoiItem> onRecyclerViewClickListem;

    public OrgLocationAdapter(Context context, OnRecyclerViewClickListem<PoiItem> onRecyclerViewClickListem) {
        this.context = context;
        data = new ArrayList<>();
        // One inflater, built from the constructor's context, serves every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onRecyclerViewClickListem = onRecyclerViewClickListem;
    }

    public void setData(List<PoiItem> data, PoiItem theLastPoiItem) {
        // Null or empty results are ignored, and both the old rows and the remembered item stay.
        if (data == null || data.isEmpty()) return;
        this.theLastPoiItem = theLastPoiItem;
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                inflater.inflate(R.layout.layout_view_holder_result, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem poiItem = data.get(position);
        // Example: with theLastPoiItem null, only row 0 is checked. With theLastPoiItem equal (by
        // PoiItem.equals) to the item in row 3, only row 3 is checked. If no row equals it, no row
        // is checked.
        holder.setData(poiItem, position,
                (poiItem != null && poiItem.equals(theLastPoiItem)) || (theLastPoiItem == null && position == 0)
        );
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRecyclerViewClickListem != null) {
                    // Sends the item captured at bind time, not a position.
                    onRecyclerViewClickListem.onClick(poiItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView textTitle;
        TextView textSubTitle;
        ImageView imageCheck;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.location_name);
            textSubTitle = itemView.findViewById(R.id.location_address);
            imageCheck = itemView.findViewById(R.id.image_check);
        }

        public void setData(PoiItem item, int position, boolean selected) {
            // Setting white on other rows stops a recycled first-row view from keeping the rounded
            // drawable.
            if (position == 0) {
                itemView.setBackgroundResource(R.drawable.bg_white_top_r10_bg);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
            // Visibility is set on both branches for the same reuse reason, and GONE also frees
            // the image's space.
            if (selected) {
                imageCheck.setVisibility(View.VISIBLE);
            } else {
                imageCheck.setVisibility(View.GONE);
            }
            textTitle.setText(item.getTitle());
            // Joins city, district and snippet with no separator. Under Java string concatenation
            // a null part shows as "null".
            textSubTitle.setText(item.getCityName() + item.getAdName() + item.getSnippet());
        }
    }
}
