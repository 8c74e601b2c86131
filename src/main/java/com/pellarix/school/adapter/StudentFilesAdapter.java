/*
 * Shows a mixed list of student records in a RecyclerView, choosing one of three row layouts from
 * the runtime class of each item. getItemViewType maps an item to a type number,
 * onCreateViewHolder inflates the holder for that number, and onBindViewHolder casts both holder
 * and item back by the same number before calling refresh. The two list holders build a fresh
 * vertical inner RecyclerView with its own adapter on every bind, while the honor holder only
 * looks up its views. setData replaces the contents and addData appends, and both rebind every
 * row.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.entity.StudentHonorMenuBean;
import com.pellarix.school.entity.StudentImageYelpBean;
import com.pellarix.school.entity.StudentWordYelpBean;

import java.util.ArrayList;
import java.util.List;

public class StudentFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are final ints with constant initializers, which lets them serve as case labels; they
     * are the only values getItemViewType returns, so the null return at the end of
     * onCreateViewHolder is not reached for this adapter's own types.
     */
    public final int TYPE_IMAGE_YELP_LIST = 1;
    public final int TYPE_WORD_YELP_LIST = 2;
    public final int TYPE_HONOR_MENU = 3;

    /**
     * Items may only be the three bean classes, because any other object is classified as an honor
     * item and is then cast to StudentHonorMenuBean when bound.
     */
    List<Object> data  = new ArrayList<>();

    public StudentFilesAdapter(Context mContext) {
    }

    /**
     * Copies the given elements into the adapter's own list rather than keeping the caller's list,
     * so later changes to the argument do not show until setData or addData is called again.
     */
    public void setData(List<Object> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<Object> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType){
            case TYPE_IMAGE_YELP_LIST:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comm_recyclerview, parent, false);
                return new StudentFilesAdapter.StudentImageYelpListHolder(v);
            case TYPE_WORD_YELP_LIST:
                return new StudentFilesAdapter.StudentWordYelpListHolder (
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comm_recyclerview, parent, false));
            case TYPE_HONOR_MENU:
                return new StudentFilesAdapter.StudentHonorHolder (
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grade_student_honor_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Re-derives the type from the item so that both casts match the holder created for that
        // type; for example a StudentWordYelpBean gives type 2, a StudentWordYelpListHolder, and a
        // refresh with that bean.
        switch (getItemViewType(position)) {
            case TYPE_IMAGE_YELP_LIST:
                StudentImageYelpListHolder studentImageYelpListHolder = (StudentImageYelpListHolder)holder;
                studentImageYelpListHolder.refresh(position, (StudentImageYelpBean) data.get(position));
                break;
            case TYPE_WORD_YELP_LIST:
                StudentWordYelpListHolder studentWordYelpListHolder = (StudentWordYelpListHolder)holder;
                studentWordYelpListHolder.refresh(position, (StudentWordYelpBean) data.get(position));
                break;
            case TYPE_HONOR_MENU:
                StudentHonorHolder studentHonorHolder = (StudentHonorHolder)holder;
                studentHonorHolder.refresh(position, (StudentHonorMenuBean) data.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        if(data.get(position) instanceof StudentImageYelpBean){
            return TYPE_IMAGE_YELP_LIST;
        }
        if(data.get(position) instanceof StudentWordYelpBean){
            return TYPE_WORD_YELP_LIST;
        }
        // every other item is treated as an honor menu
        return TYPE_HONOR_MENU;
    }

    public static class StudentImageYelpListHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        StudentImageYelpListAdapter adapter;
        public StudentImageYelpListHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        /**
         * Replaces any earlier inner adapter on every bind, so a recycled holder never keeps the
         * entries of the row it showed before; the layout manager and adapter are attached before
         * setData so the inner list can render when it is notified.
         */
        public void refresh(int position, StudentImageYelpBean bean) {

            adapter = new StudentImageYelpListAdapter(itemView.getContext());
            LinearLayoutManager linearlayoutManager = new LinearLayoutManager(itemView.getContext());
            linearlayoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(linearlayoutManager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new StudentImageYelpListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String title) {
                }
            });
            adapter.setData(bean.list);
        }
    }

    public static class StudentWordYelpListHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        StudentWordYelpListAdapter adapter;
        public StudentWordYelpListHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        /**
         * Same steps as the image holder: a new adapter and layout manager on each bind, then
         * bean.list is handed to the new adapter.
         */
        public void refresh(int position, StudentWordYelpBean bean) {

            adapter = new StudentWordYelpListAdapter(itemView.getContext());
            LinearLayoutManager linearlayoutManager = new LinearLayoutManager(itemView.getContext());
            linearlayoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(linearlayoutManager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new StudentWordYelpListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String title) {
                }
            });
            adapter.setData(bean.list);
        }
    }

    /**
     * Holds two sets of background, image, title and mark views, suffixed 1 and 2, looked up once
     * from layout_grade_student_honor_item.
     */
    public static class StudentHonorHolder extends RecyclerView.ViewHolder {

        ImageView honor_back1;
        ImageView honor_img1;
        TextView honor_title;
        TextView honor_mark;
        ImageView honor_back2;
        ImageView honor_img2;
        TextView honor_title2;
        TextView honor_mark2;
        public StudentHonorHolder(@NonNull View itemView) {
            super(itemView);
            honor_back1 = itemView.findViewById(R.id.honor_back1);
            honor_img1 = itemView.findViewById(R.id.honor_img1);
            honor_title = itemView.findViewById(R.id.honor_title);
            honor_mark = itemView.findViewById(R.id.honor_mark);
            
            honor_back2 = itemView.findViewById(R.id.honor_back2);
            honor_img2 = itemView.findViewById(R.id.honor_img2);
            honor_title2 = itemView.findViewById(R.id.honor_title2);
            honor_mark2 = itemView.findViewById(R.id.honor_mark2);
        }

        public void refresh(int position, StudentHonorMenuBean bean){
            
        }
    }

    public void setListener(OnItemChangedListener listener) {
        mListener = listener;
    }

    OnItemChangedListener mListener;

    public interface OnItemChangedListener{
        void onItemClick(int position, String itemTitle, int itemType,int id);
    }
}
