/*
 * Builds a mixed list from a List<Object> in which each element's class chooses its row kind.
 * getItemViewType maps the class to a TYPE_ constant, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts the item back and calls that holder's refresh. Three row
 * kinds wrap a nested vertical RecyclerView whose adapter is rebuilt on every bind from the bean's
 * list field. The banner row drives a non-looping BannerViewPager of seven-column pages. The
 * OnItemChangedListener stored by setListener is passed only to the banner row, which gives it to
 * each page holder and to the date label.
 */
package com.pellarix.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.entity.HomeDateBannerBean;
import com.pellarix.school.entity.HomeDateMenuBanner;
import com.pellarix.school.entity.HomeOrganInforBean;
import com.pellarix.school.entity.HomeSchoolInforBean;
import com.pellarix.school.entity.HomeSchoolToPunchBean;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchoolHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes; getItemViewType returns them and both switches dispatch on them, so a new
     * row kind needs all three places updated.
     */
    public final int TYPE_SCHOOL_INFOR_LIST = 1;
    public final int TYPE_ORGAN_INFOR_LIST = 2;
    public final int TYPE_DATE_BANNER_MENU = 3;
    public final int TYPE_NO_DATA = 4;
    public final int TYPE_SCHOOL_TO_PUNCH_LIST = 5;
    /**
     * Rows of mixed classes; the runtime class of each element decides which holder shows it.
     */
    List<Object> data = new ArrayList<>();
    /**
     * Null until setListener is called; it is read during binding, so a listener set later only
     * reaches banner rows bound after that.
     */
    OnItemChangedListener mListener;
    public SchoolHomeAdapter(Context context) {

    }
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Object> list) {
        // Clear then add replaces the rows; an empty list leaves getItemCount at 0.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<Object> list) {
        // Appends after the existing rows and still redraws the whole list.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The three list row kinds share layout_comm_recyclerview and differ only in the holder
        // class that wraps it.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_DATE_BANNER_MENU:
                holder = new HomeViewBannerMenuHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.layout_home_date_banner_menu_item, parent, false));
                break;
            case TYPE_ORGAN_INFOR_LIST:
                holder = new HomeOrganInforListHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.layout_comm_recyclerview, parent, false));
                break;
            case TYPE_SCHOOL_INFOR_LIST:
                holder = new HomeSchoolInforListHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.layout_comm_recyclerview, parent, false));
                break;
            case TYPE_SCHOOL_TO_PUNCH_LIST:
                holder = new HomeSchoolToPunchListHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout
                                .layout_comm_recyclerview, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Deriving the type again from the data keeps the cast below matched to the holder that
        // onCreateViewHolder built for this position.
        int viewType = getItemViewType(position);
        switch (viewType){
            case TYPE_DATE_BANNER_MENU:
                ((HomeViewBannerMenuHolder)holder).refresh(position,(HomeDateMenuBanner) data.get(position),mListener);
                break;
            case TYPE_ORGAN_INFOR_LIST:
                ((HomeOrganInforListHolder)holder).refresh(position,(HomeOrganInforBean) data.get(position));
                break;
            case TYPE_SCHOOL_INFOR_LIST:
                ((HomeSchoolInforListHolder)holder).refresh(position,(HomeSchoolInforBean) data.get(position));
                break;
            case TYPE_SCHOOL_TO_PUNCH_LIST:
                ((HomeSchoolToPunchListHolder)holder).refresh(position,(HomeSchoolToPunchBean) data.get(position));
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
        // Checks run in order and the first match wins; for example, a HomeSchoolInforBean returns
        // 1. Objects of any other class fall through to TYPE_DATE_BANNER_MENU.
        Object item = data.get(position);
        if (item instanceof HomeDateMenuBanner) {
            return TYPE_DATE_BANNER_MENU;
        } else
        if (item instanceof HomeSchoolInforBean) {
            return TYPE_SCHOOL_INFOR_LIST;
        } else
        if (item instanceof HomeOrganInforBean) {
            return TYPE_ORGAN_INFOR_LIST;
        }  else
        if (item instanceof HomeSchoolToPunchBean) {
            return TYPE_SCHOOL_TO_PUNCH_LIST;
        } else  {
            return TYPE_DATE_BANNER_MENU;

        }
    }
    /**
     * Shows a HomeOrganInforBean as a nested vertical list.
     */
    public static class HomeOrganInforListHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        HomeOrganInforAdapter adapter;
        public HomeOrganInforListHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        public void refresh(int position, HomeOrganInforBean item) {
            // Adapter and layout manager are rebuilt on every bind, so nothing carries over from a
            // previously bound bean.
            adapter = new HomeOrganInforAdapter(            this.    itemView.getContext());
            LinearLayoutManager manager = new LinearLayoutManager(this.    itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomeOrganInforAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(int pos, String bean) {

                }
            });
            // The nested adapter gets the bean's own list field, so its size sets the number of
            // nested rows.
            adapter.setData(item.list);
        }

    }
    /**
     * Shows a HomeSchoolInforBean as a nested vertical list, rebuilt on each refresh.
     */
    public static class HomeSchoolInforListHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        HomeSchoolInforAdapter adapter;
        public HomeSchoolInforListHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        public void refresh(int position, HomeSchoolInforBean item) {
            adapter = new HomeSchoolInforAdapter(this.itemView.getContext());
            LinearLayoutManager manager = new LinearLayoutManager(this.itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomeSchoolInforAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(int pos, String bean) {

                }
            });
            adapter.setData(item.list);
        }
    }
    /**
     * Shows a HomeSchoolToPunchBean as a nested vertical list, rebuilt on each refresh.
     */
    public static class HomeSchoolToPunchListHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        HomeSchoolToPunchAdapter adapter;
        public HomeSchoolToPunchListHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        public void refresh(int position, HomeSchoolToPunchBean item) {
            adapter = new HomeSchoolToPunchAdapter(this.itemView.getContext());
            LinearLayoutManager manager = new LinearLayoutManager(this.itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomeSchoolToPunchAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(int pos, String bean) {

                }
            });
            adapter.setData(item.list);
        }
    }

    /**
     * One banner page of seven columns; the page objects come from the HolderCreator set in
     * HomeViewBannerMenuHolder.refresh.
     */
    public static class CustomBannerPageViewHolder implements ViewHolder<HomeDateBannerBean> {

        /**
         * The four arrays run in parallel, with index i being column i (l1/d1/s1/p1 at 0).
         * createView fills them, so onBind relies on createView having run first.
         */
        private TextView[] dates;
        private View[] lays;
        private TextView[] solars;
        private TextView[] points;
        OnItemChangedListener mListener;
        @Override
        public View createView(ViewGroup container,Context context, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_home_date_banner_item, container, false);
            lays = new View[]{
                    itemView.findViewById(R.id.l1),itemView.findViewById(R.id
                            .l2),itemView.findViewById(R.id.l3),
                    itemView.findViewById(R.id.l4),itemView.findViewById(R.id
                            .l5),itemView.findViewById(R.id.l6),itemView.findViewById(R.id.l7)
            };
            dates = new TextView[]{
                    itemView.findViewById(R.id.d1),itemView.findViewById(R.id
                            .d2),itemView.findViewById(R.id.d3),
                    itemView.findViewById(R.id.d4),itemView.findViewById(R.id
                            .d5),itemView.findViewById(R.id.d6),itemView.findViewById(R.id.d7)
            };
            solars = new TextView[]{
                    itemView.findViewById(R.id.s1),itemView.findViewById(R.id
                            .s2),itemView.findViewById(R.id.s3),
                    itemView.findViewById(R.id.s4),itemView.findViewById(R.id
                            .s5),itemView.findViewById(R.id.s6),itemView.findViewById(R.id.s7)
            };
            points = new TextView[]{
                    itemView.findViewById(R.id.p1),itemView.findViewById(R.id
                            .p2),itemView.findViewById(R.id.p3),
                    itemView.findViewById(R.id.p4),itemView.findViewById(R.id
                            .p5),itemView.findViewById(R.id.p6),itemView.findViewById(R.id.p7)
            };
            return itemView;
        }

        @Override
        public void onBind(Context context, HomeDateBannerBean data, int position, int size) {
            // The loop runs over the seven columns, so data.mDays needs at least seven entries or
            // get(i) throws.
            for(int i=0;i<dates.length;i++){
                dates[i].setText(data.mDays.get(i));
                solars[i].setText(data.mDays.get(i));
                // The tag stores the column index, so the click handler can tell which column was
                // tapped.
                lays[i].setTag(i);
                // Only the column equal to selectid shows its solars view; for example, selectid 2
                // shows the third one, and a value outside 0 to 6 hides all seven.
                if(i==data.selectid){
                    solars[i].setVisibility(View.VISIBLE);
                } else{
                    solars[i].setVisibility(View.GONE);
                }
                // A tap reports the column as pos and selid, times at that column as time, and the
                // page position as id; mListener is read when the tap happens.
                lays[i].setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if(mListener!=null){
                            int id = (int)view.getTag();
                            mListener.onItemClick(id,data.times.get(id),position,id);
                        }
                    }
                });
            }
        }

        /**
         * Called by the HolderCreator right after it creates the page.
         */
        public void setListener(OnItemChangedListener listener) {
            mListener = listener;
        }
    }

    public static class HomeViewBannerMenuHolder extends RecyclerView.ViewHolder{
        private BannerViewPager<HomeDateBannerBean, CustomBannerPageViewHolder> mBannerViewPager;
        AppCompatTextView date;
        String[] weeks = new String[]{"第一周","第二周","第三周","第四周","第五周","第六周"};
        public HomeViewBannerMenuHolder(@NonNull View itemView) {
            super(itemView);
            mBannerViewPager = itemView.findViewById(R.id.iv_banner);
            date = itemView.findViewById(R.id.edit_date);
        }

        @SuppressLint("CheckResult")
        public void refresh(int position, HomeDateMenuBanner data, OnItemChangedListener listener) {
            // With no looping and no autoplay, page index i maps straight to entry i of
            // data.banner, which is what onPageSelected saves into week.
            mBannerViewPager.setIndicatorVisibility(View.GONE);
            mBannerViewPager.setCanLoop(false);
            mBannerViewPager.setAutoPlay(false);
            // Each page holder created for this row gets the listener passed to this refresh.
            mBannerViewPager.setHolderCreator(new HolderCreator<CustomBannerPageViewHolder>() {
                @Override
                public CustomBannerPageViewHolder createViewHolder() {
                    CustomBannerPageViewHolder pageHolder = new CustomBannerPageViewHolder();
                    pageHolder.setListener(listener);
                    return pageHolder;
                }
            });
            // While isInit is true, the next page selection only clears the flag and leaves week
            // as it was; later selections save the page index, e.g. a swipe to page 2 sets week to
            // 2, so a rebind reopens that page.
            mBannerViewPager.setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                @Override
                public void onPageSelected(int index) {
                    super.onPageSelected(index);
                    if(!data.isInit) {
                        data.week = index;
                    } else {
                        data.isInit = false;
                    }
                }
            });
            // Pages are created before setCurrentItem below, so the stored week points at an
            // existing page.
            mBannerViewPager.create(data.banner);
            date.setText(data.date);
            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the date label passes null as time and 0 for the other three
                    // arguments.
                    if(listener!=null){
                        listener.onItemClick(0,null ,0,0);
                    }
                }
            });
            // Restores the saved week, which onPageSelected keeps up to date on each swipe.
            mBannerViewPager.setCurrentItem(data.week);
        }

    }

    /**
     * From page column clicks, pos and selid are the column, time is its times entry and id is the
     * page position.
     */
    public interface OnItemChangedListener {
        void onItemClick(int pos, String time, int id, int selid);
    }

    /**
     * Must be called before the banner row binds for its pages and date label to get this
     * listener.
     */
    public void setListener(OnItemChangedListener listener) {
        mListener = listener;
    }
}
