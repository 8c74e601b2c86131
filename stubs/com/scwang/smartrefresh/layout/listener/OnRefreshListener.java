// Stand-in for the 1.x listener com.scwang.smartrefresh.layout.listener.OnRefreshListener
// (not served by any registry); SmartRefreshLayout of this stand-in adapts it to the 2.x engine.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
