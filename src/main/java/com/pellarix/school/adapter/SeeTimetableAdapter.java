/*
 * Shows a timetable detail screen with two row kinds picked from a List<Object>. A TimetableType
 * whose type field is 1 becomes a nested vertical list of two fixed strings through
 * ParentYelpListAdapter, and anything else becomes a two-column image grid. getItemViewType
 * decides the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the item to TimetableType and calls that holder's refresh. Each refresh creates a new nested
 * adapter and layout manager and fills them with fixed content, without reading the TimetableType
 * it receives.
 */
package com.pellarix.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.entity.TimetableType;

import java.util.ArrayList;
import java.util.List;

public class SeeTimetableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes shared by getItemViewType and both switches; only 1 and 2 are returned.
     */
    public final int TYPE_IMAGE_LIST = 1;
    public final int TYPE_PARENT_YELP_LIST = 2;
    public final int TYPE_NO_DATA = 4;
    /**
     * Mixed rows; getItemViewType inspects each element's class and type field.
     */
    List<Object> data = new ArrayList<>();
    public SeeTimetableAdapter(Context context) {

    }
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Object> list) {
        // Clear then add replaces the rows; an empty list leaves zero rows.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<Object> list) {
        // Appends after the existing rows and redraws the whole list.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each returned type has its own layout, and each holder looks up a differently named
        // nested RecyclerView inside it.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_IMAGE_LIST:
                holder = new ImageListHolder(LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.layout_seetimetable_image_list, parent, false));
                break;
            case TYPE_PARENT_YELP_LIST:
                holder = new FamiliyYelpListHolder(LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.layout_seetimetable_parent_yelp_list, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Deriving the type again keeps the cast in each case matched to the holder created for
        // this position.
        int viewType = getItemViewType(position);
        switch (viewType){
            case TYPE_IMAGE_LIST:
                ((ImageListHolder)holder).refresh(position,(TimetableType) data.get(position));
                break;
            case TYPE_PARENT_YELP_LIST:
                ((FamiliyYelpListHolder)holder).refresh(position,(TimetableType) data.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        // Only a TimetableType with type 1 gives the list row; for example, a TimetableType with
        // type 0 and objects of any other class both give TYPE_IMAGE_LIST.
        if ((item instanceof TimetableType)&&(((TimetableType)item).type==1)) {
            return TYPE_PARENT_YELP_LIST;
        } else  {
            return TYPE_IMAGE_LIST;

        }
    }
    public static class ImageListHolder extends RecyclerView.ViewHolder {
        private RecyclerView imageRecyclerView;
        private ClassroomStyleImageGrridAdapter adapter;
        public ImageListHolder(@NonNull View itemView) {
            super(itemView);
            imageRecyclerView = itemView.findViewById(R.id.imageRecyclerView);
        }

        public void refresh(int position, TimetableType item) {
            // A new two-column grid adapter is built on each bind, so a recycled holder starts
            // fresh.
            adapter = new ClassroomStyleImageGrridAdapter(this.itemView.getContext());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.itemView.getContext(), 2);
            imageRecyclerView.setLayoutManager(gridLayoutManager);
            imageRecyclerView.setAdapter(adapter);
            // Two default GalleryImageBean objects fill the grid as a single row of two cells.
            List<GalleryImageBean> list = new ArrayList<>();
            list.add(new GalleryImageBean());
            list.add(new GalleryImageBean());
            adapter.setData(list);
        }
    }
    public static class FamiliyYelpListHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        ParentYelpListAdapter adapter;
        public FamiliyYelpListHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.yelpRecyclerView);
        }

        public void refresh(int position, TimetableType item) {
            // The adapter and vertical layout manager are rebuilt on each bind, so nothing carries
            // over from the previous row.
            adapter = new ParentYelpListAdapter(this.itemView.getContext());
            LinearLayoutManager manager = new LinearLayoutManager(this.itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new ParentYelpListAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(int pos, String bean) {

                }
            });
            // The same two strings are shown for every row of this kind.
            List<String> names = new ArrayList<>();
            names.add("周子墨的家长");
            names.add("陈雨桐的家长");
            adapter.setData(names);
        }
    }

}
