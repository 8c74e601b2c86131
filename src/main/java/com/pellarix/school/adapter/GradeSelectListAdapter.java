/*
 * Shows a single-choice list of GradeRoleBean rows and keeps the choice in each bean's isSelect
 * flag. setData fills the adapter's own list and addData extends it. When a row is tapped,
 * DataHolder clears isSelect on every bean in that list, marks the tapped bean and rebinds all
 * rows, so after any tap at most one bean is selected. getSelectBean reads the choice back, and
 * the optional listener hears each tap with the row's bound position and bean.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GradeSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list: setData and addData copy elements into it, so later changes to
     * the caller's list do not show here.
     */
    private List<GradeRoleBean> data = new ArrayList<>();
    private Context mContext;
    OnItemClickListener listener;

    public GradeSelectListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces every row. A null argument makes ArrayList.addAll throw, so callers must pass a
     * list, even an empty one.
     */
    public void setData(List<GradeRoleBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<GradeRoleBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // The old size is the first new index. With 5 rows and 3 added, rows 5 to 7 are reported
        // as inserted, so only those rows bind.
        int start = this.data.size();
        this.data.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public interface OnItemClickListener {
        void onItemClick(int index, GradeRoleBean bean);
    }

    public void setOnItemClickListener(GradeSelectListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grades_select_list_item, parent, false);


        return new GradeSelectListAdapter.DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // DataHolder.setData runs after this and sets its own click listener on the same itemView,
        // which replaces this one and calls listener itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        ((GradeSelectListAdapter.DataHolder) holder).setData(data.get(position), position, listener);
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
     * Non-static so the click handler can reach the adapter's data list and call
     * notifyDataSetChanged.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        ImageView state;
        TextView desc;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            state = itemView.findViewById(R.id.state);
            desc = itemView.findViewById(R.id.desc);

        }

        public void setData(GradeRoleBean gradeRoleBean, int position, OnItemClickListener listener) {
            title.setText(gradeRoleBean.name);
            // Both branches write the state because holders are reused; otherwise a recycled row
            // would keep the previous bean's look.
            if (gradeRoleBean.isSelect) {
                state.setSelected(true);
            } else {
                state.setSelected(false);
            }
            // Joins the student count and the class code into one line.
            desc.setText("共" + gradeRoleBean.stuCounts + "人 ｜ " + "班级号：" + gradeRoleBean.code);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing every bean before marking one keeps the single choice.
                    // notifyDataSetChanged then rebinds all rows, so the previously chosen row
                    // drops its selected state.
                    for (GradeRoleBean model : data) {
                        model.isSelect = false;
                    }
                    gradeRoleBean.isSelect = true;
                    state.setSelected(true);
                    notifyDataSetChanged();
                    if (listener != null) {
                        // position was captured at bind time; this adapter never reorders rows, so
                        // it still matches the bean.
                        listener.onItemClick(position, gradeRoleBean);
                    }
                }
            });
            // A null or empty icon string falls back to the built-in group image instead of
            // loading one.
            if (!TextUtils.isEmpty(gradeRoleBean.icon)) {
                GlideUtil.glideWith(itemView.getContext(), icon, gradeRoleBean.icon, 8);
            } else {
                icon.setImageResource(R.mipmap.ic_multi_person);
            }
        }
    }

    /**
     * Returns the first bean with isSelect set, or null when nothing has been tapped and no bean
     * arrived already selected.
     */
    public GradeRoleBean getSelectBean() {
        for (GradeRoleBean bean : data) {
            if (bean.isSelect) {
                return bean;
            }
        }
        return null;
    }
}
