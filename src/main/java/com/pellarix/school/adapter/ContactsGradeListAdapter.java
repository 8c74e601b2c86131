/*
 * Lists grade records in a RecyclerView, using a row layout chosen by the constructor and filling
 * it with the grade's picture, name and a summary line. The summary comes from describe, which
 * subclasses such as CampusGradeListAdapter override to change the text while keeping the same
 * binding. setData replaces the rows. An optional listener set with setOnItemClickListener
 * receives the row's position and record on a tap.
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

/**
 * 通讯录: the grades, one row each with badge, name, head count and class number. A tap passes
 * the grade on.
 */
public class ContactsGradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GradeRoleBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Layout inflated for every row; it must contain views with ids icon, title and desc, which
     * DataHolder looks up.
     */
    private final int itemLayout;
    OnItemClickListener listener;

    public ContactsGradeListAdapter(Context mContext) {
        this(mContext, R.layout.adapter_contacts_grade_list_item);
    }

    /**
     * Lets a subclass supply its own row layout while reusing the binding and click handling.
     */
    protected ContactsGradeListAdapter(Context mContext, int itemLayout) {
        this.mContext = mContext;
        this.itemLayout = itemLayout;
    }

    /**
     * The line under a grade's name.
     */
    protected String describe(GradeRoleBean gradeRoleBean) {
        // With stuCounts 30 and code A1 this gives 共30人 ｜ 班级号：A1.
        return "共" + gradeRoleBean.stuCounts + "人 ｜ " + "班级号：" + gradeRoleBean.code;
    }

    public void setData(List<GradeRoleBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GradeRoleBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new click listener is attached on each bind and replaces the one from the row this
        // holder showed before; when no listener is set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        ((DataHolder) holder).setData(data.get(position), describe(data.get(position)));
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

        public void setData(GradeRoleBean gradeRoleBean, String description) {
            title.setText(gradeRoleBean.name);
            desc.setText(description);
            // An empty or null icon string shows the built-in group picture; setting it in this
            // branch also clears a picture left over from a recycled row.
            if (!TextUtils.isEmpty(gradeRoleBean.icon)) {
                GlideUtil.glideWith(itemView.getContext(), icon, gradeRoleBean.icon, 8);
            } else {
                icon.setImageResource(R.mipmap.ic_multi_person);
            }
        }
    }
}
