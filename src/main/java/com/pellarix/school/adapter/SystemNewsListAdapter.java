/*
 * Lists plain strings, one row each, with the string as the row title and the remaining text and
 * the rating widget filled with fixed content. onBindViewHolder wires the row tap to the adapter's
 * listener, then hands the item to DataHolder.setData, which fills the views and wires the row's
 * button to open a ParentYelpDialog. setData replaces all items and rebinds every row.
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
import com.pellarix.school.dialogs.ParentYelpDialog;
import com.pellarix.school.widget.CommYelpItemLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> data  = new ArrayList<>();
    private Context mContext;

    public SystemNewsListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the elements, so the caller may reuse or change its own list afterwards.
     */
    public void setData(List<String> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        listener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_system_news_list_item, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The position is captured when the row is bound; the callback reports that index and the
        // string stored there at tap time, and nothing happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so it is not treated as
                // handled.
                return false;
            }
        });

        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.setData(data.get(position), position, listener);

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base class gives every row the same type, so one DataHolder layout serves all rows.
        return super.getItemViewType(position);
    }

    public static class DataHolder extends RecyclerView.ViewHolder {

        TextView subTitle;
        TextView title;
        TextView btn;
        TextView tip;
        TextView desc;
        TextView time;
        CommYelpItemLayout yelp;
        public DataHolder(@NonNull View itemView) {
            super(itemView);

            subTitle = itemView.findViewById(R.id.subTitle);
            title = itemView.findViewById(R.id.title);
            btn = itemView.findViewById(R.id.btn);
            tip = itemView.findViewById(R.id.tip);
            desc = itemView.findViewById(R.id.desc);
            time = itemView.findViewById(R.id.time);
            yelp = itemView.findViewById(R.id.yelp);
        }

        public void setData(String item, int pos, OnItemClickListener onItemClickListener){

            title.setText(item);
            // Only the row at index 1, the second row, shows its title selected; btn is selected
            // on every row.
            title.setSelected(pos == 1);
            btn.setSelected(true);
            desc.setText("课程名称：舞蹈入门\n学校名称：郑州市第三小学\n上课班级：三年级2班\n上课教室：教学楼201");

            // The label, the empty second text, the number 3 and true are the same on every row;
            // the item string plays no part here.
            yelp.setDate("家长评分：", "", 3, true);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showParentYelpDialog();
                }
            });
        }

        /**
         * Builds a new dialog on each button press with fixed review text and the value 4; its
         * onRetry callback ignores the number it receives.
         */
        private void showParentYelpDialog(){

            ParentYelpDialog dialog = new ParentYelpDialog(itemView.getContext(), new ParentYelpDialog.DialogConfirm() {
                @Override
                public void onRetry(int starfNum) {
                }
            }, "老师讲解非常耐心、点赞！老师讲解非常耐心、点赞！老师讲\n解非常耐心、点赞！老师讲解非常耐心、点赞！老师讲解非常\n耐心、点赞...", 4);

            dialog.show();

        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, String title);
    }
}
