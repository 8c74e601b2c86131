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
 * Lists the appointment clues, one course name per row.
 */
public class AppointmentCluesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> data = new ArrayList<>();
    private Context mContext;

    public AppointmentCluesAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the strings into the adapter's own list. Passing null throws NullPointerException.
     */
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appointment_clues_list_item, parent, false);
        return new DataHolder(v);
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

        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.setData(data.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {

        TextView title;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

        public void setData(String item, int pos, OnItemClickListener onItemClickListener) {
            title.setText(item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String name);
    }
}
