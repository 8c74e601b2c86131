/*
 * Manages an editable picture grid whose last entry, a bean without a file path, acts as the add
 * button and shows a camera icon. addOriginBean places that button, and setData replaces the list
 * and sets maxSize. addDate inserts new pictures before the button, dropping it and setting isFull
 * once the limit would be passed. Picture cells show a delete icon that reports the bean through
 * onRemoveItem, while taps report through onItemClick.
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
 * 相册列表 adapter
 */
public class GalleryImageGrridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<GalleryImageBean> data = new ArrayList<>();
    /**
     * Limit that counts the add button as an entry; addDate treats -1 as unlimited.
     */
    private int maxSize;
    /**
     * Set only by addDate, and true while the add button has been dropped.
     */
    private boolean isFull;//是否新增文件已经大于可添加的最大值

    /**
     * Counts the add button as a free slot. With maxSize 9 and 5 entries (four pictures plus the
     * button), it returns 9 - 5 + 1 = 5.
     */
    public int getAvailableSize() {
        return maxSize - data.size() + 1;
    }

    public boolean isFull() {
        return isFull;
    }

    public GalleryImageGrridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not reset isFull, so isFull keeps the value left by the last addDate.
     */
    public void setData(List<GalleryImageBean> list, int maxSize) {
        data.clear();
        data.addAll(list);
        this.maxSize = maxSize;
        notifyDataSetChanged();
    }

    public void removeItem(GalleryImageBean bean) {
        // Removal neither restores a dropped add button nor clears isFull. The next addDate
        // appends its list at the end while isFull is set.
        data.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * 默认line最后一项为添加按钮
     */
    public void addOriginBean(GalleryImageBean bean) {
        // Appends without notifying the view, unlike the other methods that change the list.
        data.add(bean);
    }

    /**
     * Inserts new images before the trailing add button. If the total, button included, would
     * exceed maxSize, the button is dropped and isFull is set. With maxSize 9 and 5 entries, 5 new
     * images give 10 > 9, leaving 9 images and no button, while 4 give 9 and the button stays. On
     * an empty list, remove throws. A full list has no button, so what is added (the button given
     * back after a removal) goes at its end.
     */
    public void addDate(List<GalleryImageBean> list) {
        if (isFull) {
            data.addAll(list);
            isFull = false;
        } else if (maxSize != -1) {//如果最大数量有限制
            if (data.size() + list.size() > maxSize) {
                data.remove(data.size() - 1);
                data.addAll(list);
                isFull = true;
            } else {
                GalleryImageBean bean = data.remove(data.size() - 1);
                data.addAll(list);
                data.add(bean);
                isFull = false;
            }
        } else {
            // With no limit (-1) the button moves back to the end. isFull is already false on this
            // branch and stays false.
            GalleryImageBean bean = data.remove(data.size() - 1);
            data.addAll(list);
            data.add(bean);
        }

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
                .inflate(R.layout.adapter_gallery_image_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The handler uses the bind-time position and redraws every item after calling the
        // listener.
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
        ImageView delete;
        RelativeLayout main;

        public GalleryPictureHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            delete = itemView.findViewById(R.id.delete);
            main = itemView.findViewById(R.id.main);
        }


        public void setData(GalleryImageBean data, int position, OnItemClickListener listener) {
            if (icon == null) {
                icon = itemView.findViewById(R.id.icon);
            }
            // A non-empty file path marks a real picture with a delete icon. An empty or null path
            // marks the add button, shown as a camera with no delete icon.
            if (!TextUtils.isEmpty(data.filePath)) {
                Glide.with(itemView.getContext()).load(data.filePath).apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtils.dp2px(itemView.getContext(), 2), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(icon);
                delete.setVisibility(View.VISIBLE);
            } else {
                icon.setImageResource(R.mipmap.ic_logo_camera);
                delete.setVisibility(View.GONE);
            }
            // The delete listener is set again on every bind, so it reports this holder's current
            // bean rather than one from an earlier bind.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRemoveItem(data);
                    }
                }
            });
        }
    }

    /**
     * onRemoveItem fires from a picture's delete icon, and onItemClick fires from a tap on any
     * cell, including the add button.
     */
    public interface OnItemClickListener {

        void onItemClick(GalleryImageBean bean);

        void onRemoveItem(GalleryImageBean bean);
    }
}
