/*
 * Shows a list of strings as punch rows and passes each tap to an optional listener with the row's
 * index and string. setData copies the strings in and rebinds every row, and each bind sets the
 * title text and its selected state by position. The holder looks up check images and time texts
 * for both halves of the day, but binding writes only the title.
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

public class HomeSchoolToPunchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy: setData copies elements, so later edits to the caller's list do not
     * reach it.
     */
    private List<String> data = new ArrayList<>();
    private Context mContext;
    OnItemClickListener listener;

    public HomeSchoolToPunchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null argument makes ArrayList.addAll throw.
     */
    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int index, String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_school_to_punch_list_item, parent, false);


        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position was captured at bind time. After setData every row rebinds, so the
                    // captured value follows the new list.
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        ((HomeSchoolToPunchAdapter.DataHolder) holder).setData(data.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Static, so it cannot reach the adapter's list; the listener arrives as an argument and
     * binding does not use it.
     */
    public static class DataHolder extends RecyclerView.ViewHolder {
        ImageView am_punch_check;
        TextView title;
        ImageView pm_punch_check;
        TextView school_name;
        TextView am_time;
        TextView am_punch_time;
        TextView pm_time;
        TextView pm_punch_time;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            am_punch_check = itemView.findViewById(R.id.am_punch_check);
            title = itemView.findViewById(R.id.title);
            pm_punch_check = itemView.findViewById(R.id.pm_punch_check);
            school_name = itemView.findViewById(R.id.school_name);
            am_time = itemView.findViewById(R.id.am_time);
            am_punch_time = itemView.findViewById(R.id.am_punch_time);
            pm_time = itemView.findViewById(R.id.pm_time);
            pm_punch_time = itemView.findViewById(R.id.pm_punch_time);

        }

        /**
         * Only position 1 shows the title as selected; every other row clears it.
         */
        public void setData(String punchBean, int position, OnItemClickListener listener) {
            title.setText(punchBean);
            title.setSelected(position == 1);
        }
    }

}
