// Stand-in for com.zhpan.bannerview.BannerViewPager of BannerViewPager 2.x (not served by any
// registry). A RelativeLayout holding an androidx ViewPager: one page per item of create(List),
// each made by a new holder from the HolderCreator; the pager's page events reach onPageSelected,
// onPageScrolled and onPageScrollStateChanged here (subclasses override them) and then the listener
// of setOnPageChangeListener. This stand-in has no indicator, no looping and no auto play: the app
// turns all three off.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private final ViewPager mViewPager;
    private HolderCreator<VH> mHolderCreator;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(this);
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        // This stand-in draws no indicator: the setting is not used.
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        // This stand-in does not loop: the setting is not used.
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        // This stand-in does not play by itself: the setting is not used.
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    /**
     * Shows the given items as the pages, replacing any earlier ones. The pager starts again on the
     * first page, and that page is reported as selected.
     */
    public void create(List<T> list) {
        final List<T> items = new ArrayList<>(list);
        final HolderCreator<VH> creator = mHolderCreator;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                VH holder = creator.createViewHolder();
                View page = holder.createView(container, getContext(), 0);
                holder.onBind(getContext(), items.get(position), position, items.size());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (!items.isEmpty()) {
            onPageSelected(mViewPager.getCurrentItem());
        }
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
