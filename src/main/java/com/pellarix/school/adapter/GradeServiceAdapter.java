/*
 * Fills a grid of service cells from GalleryTextBean items, each cell showing a drawable resource
 * and a name. setData copies the items in and redraws all cells. A tap passes the cell's position
 * and name, not the bean, to the listener set with setOnItemClickListener, so a caller tells
 * services apart by name or position.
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
import com.pellarix.school.entity.GalleryTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of service cells on the home page: an icon above its name. A tap passes the name on.
 */
public class GradeServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GalleryTextBean> data = new ArrayList<>();
    private Context mContext;
    OnItemClickListener listener;

    public GradeServiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GalleryTextBean> data) {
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

        // Every cell uses the same layout, which must contain views with ids icon and name.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grade_service_item, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set do nothing; once one is set, it receives the
                // bean's name as shown in the cell.
                if (listener != null) {
                    listener.onItemClick(position, data.get(position).name);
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
        TextView name;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }

        public void setData(GalleryTextBean bean, int position) {
            // imageId must be a drawable resource id from the app's resources; it is set directly,
            // with no remote loading and no fallback picture.
            icon.setImageResource(bean.imageId);
            name.setText(bean.name);
        }
    }

}
