/*
 * A calendar strip that shows one month as pages of seven-day weeks inside a non-looping banner
 * pager. LessonDate supplies the days, times and current positions, and initBanner cuts them into
 * week pages held in one shared HomeDateMenuBanner. updateBanner pushes that object into the pager
 * and the title. The pager's edge callbacks move LessonDate one month back or forward and refill
 * the same object, so listeners registered in setBanner keep seeing the current month. setUpBanner
 * must run after inflation, since it uses the pager and title found in onFinishInflate.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.entity.HomeDateBannerBean;
import com.pellarix.school.entity.HomeDateMenuBanner;
import com.pellarix.school.utils.date.CustomBannerPageViewHolder;
import com.pellarix.school.utils.date.LessonDate;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;

public class CommCalenderSelectItemLayout extends RelativeLayout {
    AppCompatTextView title;
    AppCompatTextView date;
    private BannerViewPager<HomeDateBannerBean, CustomBannerPageViewHolder> mBannerViewPager;
    OnItemListener clikListener;
    String titlName;
    private LessonDate lessonDate;
    private HomeDateMenuBanner banner;

    public CommCalenderSelectItemLayout(Context context) {
        super(context);
        init();
    }

    public CommCalenderSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommCalenderSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores the prefix that updateBanner puts before the date in the title, then sets up the
     * pager for the shared banner; each call registers a fresh holder creator and fresh listeners.
     */
    public void setUpBanner(String titlName) {
        this.titlName = titlName;
        setBanner(banner);
    }

    public String getCurDate() {
        if (lessonDate == null) return null;
        return lessonDate.curDate;
    }

    void init() {
        lessonDate = new LessonDate();
        lessonDate.initDay();
        banner = new HomeDateMenuBanner();
        initBanner();
    }

    /**
     * Rebuilds the page list in place on the same banner object. Week i takes entries i*7 to i*7+6
     * of mDays and times, so with allWeeks of 5 it reads indices 0 to 34; both lists need at least
     * allWeeks*7 entries, or subList throws.
     */
    private void initBanner() {
        banner.banner = new ArrayList<>();
        banner.date = lessonDate.curYear + "." + lessonDate.curMonth;
        banner.week = lessonDate.weekPageItem;
        // Marks a fresh build so that the first page selection afterwards does not overwrite week
        // (see onPageSelected).
        banner.isInit = true;
        for (int i = 0; i < lessonDate.allWeeks; i++) {
            HomeDateBannerBean weekPage = new HomeDateBannerBean();
            weekPage.mDays.addAll(lessonDate.mDays.subList(i * 7, i * 7 + 7));
            weekPage.times.addAll(lessonDate.times.subList(i * 7, i * 7 + 7));
            // Only when isCurenMoth is set does a page get a preselected cell: posDayItem inside
            // page weekPageItem. Every other page keeps the default selectid.
            if (lessonDate.isCurenMoth) {
                if (i == lessonDate.weekPageItem) {
                    weekPage.selectid = lessonDate.posDayItem;
                }
            }
            banner.banner.add(weekPage);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBannerViewPager = this.findViewById(R.id.iv_banner);
        title = this.findViewById(R.id.date_title);
        date = this.findViewById(R.id.edit_date);

    }


    private void setBanner(HomeDateMenuBanner data) {

        // The pager is set to show no indicator, never loop and never auto-play.
        mBannerViewPager.setIndicatorVisibility(View.GONE);
        mBannerViewPager.setCanLoop(false);
        mBannerViewPager.setAutoPlay(false);
        mBannerViewPager.setHolderCreator(new HolderCreator<CustomBannerPageViewHolder>() {
            @Override
            public CustomBannerPageViewHolder createViewHolder() {
                CustomBannerPageViewHolder pageHolder = new CustomBannerPageViewHolder();
                pageHolder.setListener(new CustomBannerPageViewHolder.OnItemChangedListener() {
                    @Override
                    public void onItemClick(int index, String item, int pos, int size) {
                        // data is the same object that initBanner refills, so data.banner.get(pos)
                        // returns the page of the month now shown; the page is rebound before the
                        // outside listener runs.
                        pageHolder.onBind(getContext(), data.banner.get(pos), pos, size);
                        if (clikListener != null) {
                            clikListener.onItem(index, item, pos, size);
                        }
                    }
                });
                return pageHolder;
            }
        });

        mBannerViewPager.setOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The first selection after a rebuild only clears isInit, leaving week at the
                // computed page; later selections record the page moved to.
                if (!data.isInit) {
                    data.week = position;
                } else {
                    data.isInit = false;
                }
            }
        });

        // This call and the cast that follows need the pager with id iv_banner to be a
        // CustomBannerViewPager, otherwise a ClassCastException is thrown.
        updateBanner(data);

        ((CustomBannerViewPager) mBannerViewPager).setOnPageOrientation(new CustomBannerViewPager.OnPageOrientation() {
            @Override
            public void onPagePre() {
                // onPagePre steps LessonDate back one month and onPageNext steps it forward one
                // month; each then rebuilds the shared banner and reloads the pager and title from
                // it.
                if (lessonDate != null) {
                    lessonDate.preMonth();
                    initBanner();
                    updateBanner(banner);
                }
            }

            @Override
            public void onPageNext() {
                if (lessonDate != null) {
                    lessonDate.nextMonth();
                    initBanner();
                    updateBanner(banner);
                }
            }
        });

    }

    /**
     * create replaces the pager's pages, and the title becomes titlName, a space and banner.date.
     * setCurrentItem and reset both receive week, so the pager opens on that week; reset also
     * receives the page count.
     */
    public void updateBanner(HomeDateMenuBanner banner) {
        mBannerViewPager.create(banner.banner);
        title.setText(titlName + " " + banner.date);
        mBannerViewPager.setCurrentItem(banner.week);
        ((CustomBannerViewPager) mBannerViewPager).reset(banner.week, banner.banner.size());
    }

    public void setOnItemListener(OnItemListener clikListener) {
        this.clikListener = clikListener;
    }

    public interface OnItemListener {
        void onItem(int index, String item, int pos, int size);
    }
}
