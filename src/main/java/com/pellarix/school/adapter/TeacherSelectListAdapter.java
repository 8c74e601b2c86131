/*
 * Presents teacher names as a single-choice list. A tap records the row in selectPosition, redraws
 * every row so that only that row's state icon is selected, then passes the position and name to
 * the listener set with setOnItemClickListener. setData copies new names in and clears the mark.
 * The adapter offers no getter for the choice, so the listener is how a caller learns it.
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
 * Single-choice list of teachers (创建班级): a tap marks that row, unmarks the others and reports
 * the row to the listener.
 */
public class TeacherSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data = new ArrayList<>();
    private Context mContext;
    /**
     * -1 marks no row; setData resets it so that a mark never points into a replaced list.
     */
    private int selectPosition = -1;
    OnItemClickListener listener;

    public TeacherSelectListAdapter(Context mContext) {
        this.mContext = mContext;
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

    public interface OnItemClickListener {
        void onItemClick(int position, String entity);
    }

    public void setOnItemClickListener(TeacherSelectListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_teacher_select_list_item, parent, false);
        return new TeacherSelectListAdapter.DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is stored before the listener is called; tapping the already marked row
                // reports it again and leaves it marked.
                selectPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so it is not treated as
                // handled here.
                return false;
            }
        });
        ((TeacherSelectListAdapter.DataHolder) holder).setData(data.get(position), position == selectPosition);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        ImageView state;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            state = itemView.findViewById(R.id.state);
        }

        public void setData(String name, boolean isSelect) {
            title.setText(name);
            // Only the state icon shows the mark; the title keeps its normal look.
            state.setSelected(isSelect);
        }
    }
}
