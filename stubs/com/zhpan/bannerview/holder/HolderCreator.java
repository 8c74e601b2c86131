// Stand-in for com.zhpan.bannerview.holder.HolderCreator of BannerViewPager 2.x (not served by any
// registry): BannerViewPager of this stand-in asks it for a new holder for every page it makes.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
