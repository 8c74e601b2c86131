// Stand-in for the 1.x listener com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
// (no registry serves it).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
