/*
 * Shows a list of plain strings, one text cell each, and reports taps with the index and the
 * string. setData replaces the rows, removeItem drops one by value, and getDatas returns the live
 * backing list. A tap calls the listener first and then rebinds all rows, so any change the
 * listener makes through removeItem or the returned list is drawn.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;

import java.util.ArrayList;
import java.util.List;

public class GridTextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> data = new ArrayList<>();
    private Context mContext;
    OnItemClickListener listener;

    public GridTextListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<String> resultList) {
        data.clear();
        data.addAll(resultList);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first equal string. A string not in the list leaves it
     * unchanged but still triggers a full rebind.
     */
    public void removeItem(String data) {
        this.data.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so a caller's edits change the rows; call
     * notifyDataSetChanged afterwards.
     */
    public List<String> getDatas() {
        return data;
    }


    public interface OnItemClickListener {
        void onItemClick(int index, String type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_text_list_item, parent, false);
        return new GalleryPictureHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is fixed at bind time; the full rebind that follows the callback
                    // refreshes these captured positions.
                    listener.onItemClick(position, data.get(position));
                }
                GridTextListAdapter.this.notifyDataSetChanged();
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
        TextView title;

        public GalleryPictureHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

        /**
         * Only the text is bound; the position and listener arguments are ignored.
         */
        public void setData(String title, int position, OnItemClickListener listener) {
            this.title.setText(title);
        }
    }

}
