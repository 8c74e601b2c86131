// Stand-in for the 1.x listener com.scwang.smartrefresh.layout.listener.OnRefreshListener
// (no registry serves it).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
