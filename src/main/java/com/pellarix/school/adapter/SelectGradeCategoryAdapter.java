/*
 * Shows a single-choice list of names in which at most one row is marked. The marked row is kept
 * as an index, selectPosition, which a tap sets and setData resets to none. Every change redraws
 * all rows, so the old mark disappears and the new one shows. OrganSettledCategoryAdapter reuses
 * it unchanged.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级: single-choice rows, one per grade name. A tap marks that row and unmarks the others.
 */
public class SelectGradeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> data = new ArrayList<>();
    private Context mContext;
    /**
     * -1 means no row is marked; it can never equal a bound position, which starts at 0.
     */
    private int selectPosition = -1;

    public SelectGradeCategoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the names into the adapter's own list; no row is marked afterwards.
     */
    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        selectPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_grade_category_item, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Redrawing every row is what unmarks the previous choice; tapping the marked row
                // again keeps it marked, since nothing toggles.
                notifyDataSetChanged();
            }
        });

        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.setData(data.get(position), position == selectPosition);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView state;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            state = itemView.findViewById(R.id.state);
        }

        public void setData(String item, boolean isSelect) {
            title.setText(item);
            // Both the text and the state icon get the selected flag, so any selected-state
            // styling in the row layout applies to both.
            title.setSelected(isSelect);
            state.setSelected(isSelect);
        }
    }
}
