/*
 * Lists timetable slots, one row per string. Each row's look comes from position modulo 4, which
 * picks one of four fixed slot layouts, not from the string. setData replaces the list.
 * onBindViewHolder passes the string, position, listener and list size to DataHolder.setData. That
 * method sets the texts and background, hides the separator line on the last row, and wires two
 * buttons that report action codes to the listener.
 */
package com.pellarix.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次列表
 */

public class SchoolsTimetableAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * Owned copy; setData clears it and copies the caller's elements in, so an empty argument
     * leaves no rows.
     */
    private List<String> data = new ArrayList<>();
    public SchoolsTimetableAdapter(Context context) {
        mContext = context;
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Passed to each row at bind time, so rows already bound keep the listener they were given.
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new SchoolsTimetableAdapter.DataHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.adapter_schools_timetable_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
         // Returning false leaves the long press unconsumed.
         holder.            itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        ((DataHolder)holder).setData(data.get(position),position, listener,data.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * action is 0 from puch_btn, and 1 or 3 from table_btn depending on the row's slot.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, String bean,int action);
    }

    public static class DataHolder extends RecyclerView.ViewHolder {
        TextView table_time,table_text,table_btn,puch_btn;
        View dive,line;
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            table_time = itemView.findViewById(R.id.table_time);
            table_text = itemView.findViewById(R.id.table_text);
            table_btn = itemView.findViewById(R.id.table_btn);
            puch_btn = itemView.findViewById(R.id.puch_btn);
            dive = itemView.findViewById(R.id.dive);
            line = itemView.findViewById(R.id.line);
        }

        /**
         * itemCount is the full list size, which the method needs in order to spot the last row.
         */
        public void setData(String bean, int position, OnItemClickListener listener, int itemCount) {
            // The slot cycles every four rows; for example, position 6 gives 2, the third layout,
            // which has puch_btn visible.
            int id = position % 4;
            if(id==0){
                table_time.setText("12:50\n13:30");
                // puch_btn is shown only for slots 2 and 3; slots 0 and 1 hide it.
                puch_btn.setVisibility(View.GONE);
                table_text.setText("午餐");
                table_btn.setText("教学反馈");
                dive.setBackground(itemView.getResources().getDrawable(R.drawable.bg_def5fd_radius3_bg));
            }
            else if(id==1){
                table_time.setText("12:50\n13:30");
                puch_btn.setVisibility(View.GONE);
                table_text.setText("午间辅导");
                table_btn.setText("教学反馈");
                dive.setBackground(itemView.getResources().getDrawable(R.drawable.bg_fcf5de_radius3_bg));
            } else if(id==2){
                table_time.setText("14:50\n15:30");
                puch_btn.setVisibility(View.VISIBLE);
                table_text.setText("延时服务\n古典文学赏析");
                table_btn.setText("上传反馈");
                dive.setBackground(itemView.getResources().getDrawable(R.drawable.bg_c899eb_radius3_bg));
            }  else if(id==3){
                table_time.setText("15:50\n16:30");
                puch_btn.setVisibility(View.VISIBLE);
                table_text.setText("延时服务\n儿童美术速成");
                table_btn.setText("查看反馈");
                dive.setBackground(itemView.getResources().getDrawable(R.drawable.bg_8dd0e9_radius3_bg));
            }
            // Only the last row hides the separator; for example, with 5 items, position 4 hides
            // it and positions 0 to 3 show it.
            if(itemCount==position+1){
                line.setVisibility(View.GONE);
            } else{
                line.setVisibility(View.VISIBLE);
            }
            // puch_btn always reports action 0 with this row's position and string.
            puch_btn.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position,bean,0);
                    }
                }
            });
            table_btn.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The same modulo as above picks the code: position 7 gives 3 and reports
                        // action 3, while position 5 gives 1 and reports action 1.
                        if(position%4==3){
                            listener.onItemClick(position,bean,3);
                        } else{
                            listener.onItemClick(position,bean,1);
                        }
                    }
                }
            });
        }
    }
}
