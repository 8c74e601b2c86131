/*
 * Shows a list of GalleryImageBean entries as image cells. setData and removeItem change the
 * backing list and redraw everything, and onBindViewHolder hands each entry to its holder. Entries
 * with a file path are loaded by Glide, center-cropped with 2dp rounded corners. Entries without
 * one get one of two placeholder images, alternating by position. Taps are passed to the optional
 * listener as the tapped bean.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pellarix.school.R;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 课堂风采 图片item列表 adapter
 */
public class ClassroomStyleImageGrridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list. getDatas returns this same list, so changes made through that reference do not
     * call notifyDataSetChanged.
     */
    List<GalleryImageBean> data = new ArrayList<>();

    public ClassroomStyleImageGrridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents rather than the list reference, so a list obtained earlier from
     * getDatas is still the backing list.
     */
    public void setData(List<GalleryImageBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals, and only the first match. A bean that is not in the list leaves it
     * unchanged, but everything is still redrawn.
     */
    public void removeItem(GalleryImageBean bean) {
        data.remove(bean);
        notifyDataSetChanged();
    }

    public List<GalleryImageBean> getDatas() {
        return data;
    }


    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GalleryPictureHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_classroom_style_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The handler reads the position captured at bind time, so the bean it reports is
        // whichever one sits at that index when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryImageBean bean = data.get(position);
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                notifyDataSetChanged();
            }
        });
        ((GalleryPictureHolder) holder).setData(data.get(position), position, listener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static class GalleryPictureHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        RelativeLayout main;

        public GalleryPictureHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            main = itemView.findViewById(R.id.main);
        }


        public void setData(GalleryImageBean data, int position, OnItemClickListener listener) {
            if (icon == null) {
                icon = itemView.findViewById(R.id.icon);
            }
            if (!TextUtils.isEmpty(data.filePath)) {
                Glide.with(itemView.getContext()).load(data.filePath).apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtils.dp2px(itemView.getContext(), 2), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(icon);
            } else {
                // Without a file path the placeholder alternates by position: even indexes show
                // one image and odd indexes the other.
                if (position % 2 == 0)
                    icon.setImageResource(R.mipmap.ic_temp_meishu);
                else
                    icon.setImageResource(R.mipmap.ic_temp_shufa);
            }
        }
    }

    public interface OnItemClickListener {

        /**
         * Called with the tapped bean before the adapter redraws all items.
         */
        void onItemClick(GalleryImageBean bean);

        void onRemoveItem(GalleryImageBean bean);
    }
}
