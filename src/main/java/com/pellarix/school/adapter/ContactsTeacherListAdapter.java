/*
 * Lists teacher records in a RecyclerView, one row per record, showing the record's name and
 * picture. setData copies the given records in and redraws every row. onBindViewHolder fills a row
 * and attaches a tap handler that passes the position and record to the listener set with
 * setOnItemClickListener, if there is one. It uses the same GradeRoleBean type as the grade list
 * but reads only its name and icon fields.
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
 * 通讯录: the teachers, one row each with head and name. A tap passes the teacher on.
 */
public class ContactsTeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and filled only through setData, which clears it before copying, so
     * repeated calls don't pile up rows.
     */
    private List<GradeRoleBean> data = new ArrayList<>();
    private Context mContext;
    OnItemClickListener listener;

    public ContactsTeacherListAdapter(Context mContext) {
        this.mContext = mContext;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contacts_teacher_list_item, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The handler is replaced on every bind, so a recycled row reports the record it was last
        // bound to; with no listener set, the tap is ignored.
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

        public void setData(GradeRoleBean bean, int position) {
            title.setText(bean.name);
            // Without a picture the row keeps the default head; a recycled row gets it back.
            if (!TextUtils.isEmpty(bean.icon)) {
                // A non-empty icon string is loaded as a picture through GlideUtil into the row's
                // image view.
                GlideUtil.glideWith(itemView.getContext(), icon, bean.icon, 8);
            } else {
                icon.setImageResource(R.mipmap.ic_default_head);
            }
        }
    }
}
