/*
 * Shows one row per string, each a title above a nested five-column grid of student entries.
 * setData replaces the adapter's own copy of the strings and redraws every row. onBindViewHolder
 * wires a row click that reports the position and string to the registered listener, then hands
 * the string to DataHolder. DataHolder builds a new GridLayoutManager and GradeStudentListAdapter
 * on each bind and fills the grid with a fixed list of three StudentRoleBean entries, so only the
 * title depends on the row's string.
 */
package com.pellarix.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.entity.grade.StudentRoleBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到明细
 */

public class RegistrationDetailsAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * Owned copy of the row strings; setData copies the caller's elements in, so later edits to
     * the caller's list do not reach the rows.
     */
    private List<String> data = new ArrayList<>();
    public RegistrationDetailsAdapter(Context context) {
        mContext = context;
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> datas) {
        // Clearing before addAll makes this a replace, not an append; an empty argument leaves
        // zero rows, and a null argument throws from addAll.
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * May stay null; the row click reads this field when the tap happens, so a listener set after
     * binding still receives row clicks.
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new RegistrationDetailsAdapter.DataHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.adapter_registration_details_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
         // The click sends the position captured at this bind and looks up data at that index at
         // tap time.
         holder.    itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position,data.get(position));
                }
            }
        });
         // Returning false leaves the long press unconsumed, so it passes on as usual.
         holder.            itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        ((DataHolder)holder).setData(data.get(position),position, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String bean);
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        TextView grade_name;
        RecyclerView recyclerView;
        GradeStudentListAdapter adapter;
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            grade_name = itemView.findViewById(R.id.grade_name);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        public void setData(String bean, int position, OnItemClickListener listener) {
            grade_name.setText(bean);
            // A new nested adapter and layout manager on every bind mean a recycled holder keeps
            // nothing from the row it showed before.
            adapter = new GradeStudentListAdapter(
                this.    itemView.getContext());
            GridLayoutManager manager = new GridLayoutManager(this.    itemView.getContext(),5);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new GradeStudentListAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(int pos, StudentRoleBean bean) {

                }
            });
            // The same three entries are shown for every row, whatever the bean string is.
            List<StudentRoleBean> students = new ArrayList<>();
            students.add(new StudentRoleBean("李小禾"));
            students.add(new StudentRoleBean("李小禾1"));
            students.add(new StudentRoleBean("李小禾2"));
            adapter.setData(students);
        }
    }
}
