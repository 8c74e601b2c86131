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

/**
 * Grid of the user's grades on the home page: badge, name and head count. A tap passes the grade
 * on.
 */
public class CampusGradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GradeRoleBean> data = new ArrayList<>();
    private Context mContext;
    OnItemClickListener listener;

    public CampusGradeListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GradeRoleBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int index, GradeRoleBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_campus_grade_list_item, parent, false);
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
        TextView desc;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
        }

        public void setData(GradeRoleBean gradeRoleBean, int position) {
            title.setText(gradeRoleBean.name);
            desc.setText("共" + gradeRoleBean.stuCounts + "人");
            if (!TextUtils.isEmpty(gradeRoleBean.icon)) {
                GlideUtil.glideWith(itemView.getContext(), icon, gradeRoleBean.icon, 8);
            }
        }
    }

}
