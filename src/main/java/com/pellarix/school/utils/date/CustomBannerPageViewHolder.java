/*
 * Shows one banner page of seven day cells from a HomeDateBannerBean and reports taps on them.
 * createView inflates the page and caches the seven cell containers and their text views in
 * parallel arrays indexed 0 to 6, so onBind must come after it. onBind writes day labels from
 * mDays, shows the solars view only in the cell equal to selectid, and gives each cell a click
 * listener. A tap stores the cell index back into selectid and hands the matching times entry to
 * the listener set through setListener.
 */
package com.pellarix.school.utils.date;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellarix.school.R;
import com.pellarix.school.entity.HomeDateBannerBean;
import com.zhpan.bannerview.holder.ViewHolder;

public class CustomBannerPageViewHolder implements ViewHolder<HomeDateBannerBean> {

    private View[] lays;
    private TextView[] dates;
    private TextView[] solars;
    private TextView[] points;


    @Override
    public View createView(ViewGroup container,  final Context context, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_date_banner_item, container, false);
        lays = new View[]{view.findViewById(R.id.l1), view.findViewById(R.id.l2), view.findViewById(R.id.l3),
                view.findViewById(R.id.l4), view.findViewById(R.id.l5), view.findViewById(R.id.l6),
                view.findViewById(R.id.l7)};
        dates = new TextView[]{view.findViewById(R.id.d1), view.findViewById(R.id.d2), view.findViewById(R.id.d3),
                view.findViewById(R.id.d4), view.findViewById(R.id.d5), view.findViewById(R.id.d6),
                view.findViewById(R.id.d7)};
        solars = new TextView[]{view.findViewById(R.id.s1), view.findViewById(R.id.s2), view.findViewById(R.id.s3),
                view.findViewById(R.id.s4), view.findViewById(R.id.s5), view.findViewById(R.id.s6),
                view.findViewById(R.id.s7)};
        points = new TextView[]{view.findViewById(R.id.p1), view.findViewById(R.id.p2), view.findViewById(R.id.p3),
                view.findViewById(R.id.p4), view.findViewById(R.id.p5), view.findViewById(R.id.p6),
                view.findViewById(R.id.p7)};

        return view;
    }

    @Override
    public void onBind(final Context context, final HomeDateBannerBean data, final int position, int pageSize) {
        // Runs over all seven cells, so mDays and times must each hold at least seven entries, or
        // get throws IndexOutOfBoundsException.
        for (int i = 0; i < dates.length; i++) {
            dates[i].setText(data.mDays.get(i));
            solars[i].setText(data.mDays.get(i));
            // The tag is the cell index that the click handler reads back.
            lays[i].setTag(i);
            // A selectid outside 0 to 6 hides the solars view in every cell.
            if (i == data.selectid) {
                solars[i].setVisibility(View.VISIBLE);
            } else {
                solars[i].setVisibility(View.GONE);
            }
            lays[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {
                        int tag = (int) v.getTag();
                        // Only the bean changes here; the visible selection updates on the next
                        // onBind.
                        data.selectid = tag;
                        // The cell index is passed as both index and pos, with the page position
                        // captured at bind time.
                        mListener.onItemClick(tag, data.times.get(tag), position, tag);
                    }

                }
            });

        }

    }

    public interface OnItemChangedListener {
        void onItemClick(int index, String time, int page, int pos);
    }

    OnItemChangedListener mListener;

    public void setListener(OnItemChangedListener listener) {
        this.mListener = listener;
    }
}
