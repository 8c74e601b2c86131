// Stand-in for com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter of BannerViewPager 2.x (not
// served by any registry): an androidx ViewPager page listener that does nothing, to override in part.
package com.zhpan.bannerview.adapter;

import androidx.viewpager.widget.ViewPager;

public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
