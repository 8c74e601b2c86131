// Stand-in for the SmartRefreshLayout 1.x interface com.scwang.smartrefresh.layout.api.RefreshLayout
// (no registry serves it): the layout handed to the refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);
}
