/*
 * Shows a list of chapter titles held as strings, each row labelled with its 1-based chapter
 * number. setData replaces the whole list and redraws every row, while addItem appends one title
 * and updates only the new row. The label comes from the row's position when it is bound, not from
 * the string, so the numbering follows list order.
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

/**
 * 视频课程章节列表: chapters numbered from 1 and named by their strings; addItem appends one.
 */
public class AddVideoChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and filled by copying elements in, so later changes to a caller's list
     * don't appear until setData is called again.
     */
    private List<String> data = new ArrayList<>();
    private Context mContext;

    public AddVideoChapterListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the strings into the adapter's own list. Passing null throws NullPointerException.
     */
    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only appends, so earlier rows keep their numbers: a title added after three chapters lands
     * at position 3 and is labelled 第4章.
     */
    public void addItem(String item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_video_chapter_list_item, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.setData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        TextView chapter;
        TextView title;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            chapter = itemView.findViewById(R.id.chapter);
            title = itemView.findViewById(R.id.title);
        }

        public void setData(String item, int pos) {
            chapter.setText("第" + (pos + 1) + "章");
            title.setText(item);
        }
    }
}
