/*
 * Shows numbered tiles for a list of GalleryTextBean items, each labelled with its 1-based
 * position and keeping a selected flag on its bean. Row taps go to the listener and then rebind
 * all rows, while taps on the text itself toggle the flag directly. removeItem and setData change
 * the list and rebind, and getDatas exposes the list itself so callers can read the current
 * selection.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.entity.GalleryTextBean;

import java.util.ArrayList;
import java.util.List;

public class TextNumberGrridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<GalleryTextBean> data  = new ArrayList<>();
    private Context mContext;

    public TextNumberGrridAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GalleryTextBean> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first element equal to bean; the full rebind then
     * renumbers the tiles after it, so removing the second of four leaves labels 1, 2, 3.
     */
    public void removeItem(GalleryTextBean bean){
        this.data.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it outside the adapter need
     * a notify call before they show.
     */
    public List<GalleryTextBean> getDatas(){
        return data;
    }

    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        listener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_number_grid_item, parent, false);
        return new TextHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Taps landing on textView are taken by its own listener, so this one fires for taps
        // elsewhere in the row; it reads the bean at the bound position and afterwards rebinds
        // everything, which reapplies each bean's isSelect to its tile.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryTextBean bean = data.get(position);
                if(listener != null){
                    listener.onItemClick(bean);
                }
                notifyDataSetChanged();
            }
        });

        TextHolder textHolder = (TextHolder) holder;
        textHolder.setData(data.get(position), position, listener);

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static class TextHolder extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout main;
        public TextHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            main = itemView.findViewById(R.id.main);

        }

        public void setData(GalleryTextBean item, int pos, OnItemClickListener onItemClickListener){

            // Looks the view up again if the constructor lookup found nothing.
            if(textView == null){
                textView = itemView.findViewById(R.id.text);
            }
            // Each tap flips the selected state. The state is kept on the bean, so a recycled view
            // shows the state of the row it is bound to.
            textView.setSelected(item.isSelect);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!textView.isSelected()){
                        textView.setSelected(true);
                    }else {
                        textView.setSelected(false);
                    }
                    item.isSelect = textView.isSelected();
                }
            });

            // The label is the bound position plus one, so it follows list order and not anything
            // stored on the bean.
            textView.setText(String.valueOf(pos + 1));

        }
    }

    public interface OnItemClickListener{
        void onItemClick(GalleryTextBean lessonBean);
        void onRemoveItem(GalleryTextBean lessonBean);
    }
}
