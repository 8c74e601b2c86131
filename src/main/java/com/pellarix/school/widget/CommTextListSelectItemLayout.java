/*
 * A list picker made of a vertical RecyclerView of strings and a cancel button, both reporting to
 * one OnItemClikListener. onFinishInflate binds the cancel view and the list from XML, and setDate
 * must come after it. On every call, setDate builds a fresh layout manager and adapter, then hands
 * the strings to the adapter. The adapter copies the list and binds each row through
 * DataViewHolder, which hides the divider on the last row. A row click is forwarded with the row's
 * text and position.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构选择列表的布局
 */
public class CommTextListSelectItemLayout extends RelativeLayout {

    private TextView cancel;
    RecyclerView mRecyclerView;
    DataAdapter adapter;

    public CommTextListSelectItemLayout(Context context) {
        super(context);
    }

    public CommTextListSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommTextListSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cancel = findViewById(R.id.cancel);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    /**
     * Calling again replaces the adapter and its listener. The strings are copied into the
     * adapter's own list, so later changes to the caller's list do not show until setDate or
     * setData runs again.
     */
    public void setDate(List<String> data, OnItemClikListener itemClikListener) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DataAdapter(itemClikListener);
        mRecyclerView.setAdapter(adapter);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClikListener != null) {
                    itemClikListener.onCancel();
                }
            }
        });
        // The data is set after the adapter is attached, so the notifyDataSetChanged inside
        // setData drives the first bind.
        adapter.setData(data);
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tv_title;
        View line;

        public DataViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.title);
            line = itemView.findViewById(R.id.line);
        }

        public void refresh(String data, int position, int size) {
            tv_title.setText(data);
            // With 3 items, positions 0 and 1 show the divider and position 2 hides it. Both
            // branches set the visibility because recycled holders keep their previous state.
            if(position == size-1){
                line.setVisibility(GONE);
            }else {
                line.setVisibility(VISIBLE);
            }
        }
    }

    public static class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {
        List<String> data = new ArrayList<>();
        OnItemClikListener clikListener;


        public DataAdapter(OnItemClikListener itemClikListener) {
            this.clikListener = itemClikListener;
        }

        /**
         * Clears before adding, so repeated calls replace the rows rather than append. A null list
         * throws from addAll after the old rows have already been cleared.
         */
        public void setData(List<String> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }


        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_select_item, parent, false);
            return new DataViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            String item = data.get(position);
            holder.refresh(item, position,data.size());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clikListener != null) {
                        // item and position are fixed when the row is bound, so a click reports
                        // the values from that bind.
                        clikListener.onItem(item, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    public interface OnItemClikListener {
        void onCancel();
        void onItem(String data, int position);
    }


}
