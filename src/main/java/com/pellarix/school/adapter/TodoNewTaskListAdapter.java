/*
 * Lists plain strings as task rows: the string becomes the row title and the rest of the content
 * is fixed text. Binding wires a row tap to the adapter's listener, then lets DataHolder.setData
 * fill the views and wire the row's button, which opens an UploadMultiImageDialog. setData swaps
 * in a new list of strings and rebinds all rows.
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
import com.pellarix.school.dialogs.UploadMultiImageDialog;

import java.util.ArrayList;
import java.util.List;

public class TodoNewTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> data  = new ArrayList<>();
    private Context mContext;

    public TodoNewTaskListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears first, so an empty argument leaves the list empty; the elements are copied in, not
     * the list reference.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_todo_news_task_list_item, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Uses the position fixed at bind time and reads the string stored there when tapped; with
        // no listener set the tap is ignored.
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
                // Not consuming the long press leaves it to any other handling the view has.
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
        // A single view type from the base class, so every row uses DataHolder.
        return super.getItemViewType(position);
    }

    public static class DataHolder extends RecyclerView.ViewHolder {

        TextView subTitle;
        TextView title;
        TextView btn;
        TextView tip;
        TextView desc;
        TextView time;
        public DataHolder(@NonNull View itemView) {
            super(itemView);

            subTitle = itemView.findViewById(R.id.subTitle);
            title = itemView.findViewById(R.id.title);
            btn = itemView.findViewById(R.id.btn);
            tip = itemView.findViewById(R.id.tip);
            desc = itemView.findViewById(R.id.desc);
            time = itemView.findViewById(R.id.time);
        }

        public void setData(String item, int pos, OnItemClickListener onItemClickListener){

            title.setText(item);
            // Only the second row gets the selected title state; the button is selected on every
            // row regardless of position.
            title.setSelected(pos == 1);
            btn.setSelected(true);
            desc.setText("课程名称：舞蹈入门\n学校名称：郑州市第三小学\n上课班级：三年级2班\n上课教室：教学楼201");

            // Each press builds a new dialog with a fixed title and the number 9, and its onRetry
            // callback is empty.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadMultiImageDialog uploadMultiImageDialog = new UploadMultiImageDialog(itemView.getContext(), new UploadMultiImageDialog.PermissionConfirm() {
                        @Override
                        public void onRetry() {
                        }
                    }, "上传协议扫描件（9/9）", 9);

                    uploadMultiImageDialog.show();

                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, String title);
    }
}
