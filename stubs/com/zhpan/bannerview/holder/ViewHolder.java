// Stand-in for com.zhpan.bannerview.holder.ViewHolder of BannerViewPager 2.x (not served by any
// registry): one page of a BannerViewPager of this stand-in makes its view and binds its item.
package com.zhpan.bannerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewHolder<T> {

    View createView(ViewGroup container, Context context, int viewType);

    void onBind(Context context, T data, int position, int size);
}
