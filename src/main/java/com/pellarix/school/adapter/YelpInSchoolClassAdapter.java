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
import com.pellarix.school.entity.grade.StudentRoleBean;
import com.pellarix.school.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the students of the class being reviewed: each cell shows the avatar and the name.
 */
public class YelpInSchoolClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StudentRoleBean> data = new ArrayList<>();
    private Context mContext;
    OnItemClickListener listener;

    public YelpInSchoolClassAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the cells with a copy of the given students. Null empties the grid.
     */
    public void setData(List<StudentRoleBean> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the students of a further page. Null or empty input is ignored.
     */
    public void addData(List<StudentRoleBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = this.data.size();
        this.data.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, StudentRoleBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_yelp_in_school_class_item, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        ((DataHolder) holder).setData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }

        public void setData(StudentRoleBean bean, int position) {
            title.setText(bean.studentName);
            // Without an avatar the cell keeps the default head; a recycled cell gets it back.
            if (!TextUtils.isEmpty(bean.avatar)) {
                GlideUtil.glideWith(itemView.getContext(), icon, bean.avatar, 8);
            } else {
                icon.setImageResource(R.mipmap.ic_default_head);
            }
        }
    }
}
