/*
 * Backs a RecyclerView with a list of strings: setData replaces the rows and redraws them,
 * onCreateViewHolder inflates the layout given to the constructor, and onBindViewHolder writes
 * each string into the row's title view, hooks the tap, then calls bindRow. Every row layout needs
 * a TextView with id title. The listener is read when the tap happens, so setting it after the
 * rows are bound still works.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of strings: each shows its string in the title of the row layout the subclass names; a tap
 * reports the row to the listener.
 */
public class TitleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list stay
     * hidden until setData runs again, and a null list throws.
     */
    private List<String> data = new ArrayList<>();
    protected Context mContext;
    private final int itemLayout;

    public TitleListAdapter(Context context, int itemLayout) {
        mContext = context;
        this.itemLayout = itemLayout;
    }

    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(data.get(position));
        // Runs after the title is set, so a subclass can also change the title.
        bindRow(holder.itemView, position);
    }

    /**
     * What a row shows beside its title; nothing by default.
     */
    protected void bindRow(View row, int position) {
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String data);
    }
}
