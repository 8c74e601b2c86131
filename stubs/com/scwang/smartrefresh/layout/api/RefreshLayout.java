// Stand-in for the 1.x SmartRefreshLayout API interface com.scwang.smartrefresh.layout.api.RefreshLayout
// (not served by any registry). The served 2.x engine (io.github.scwang90:refresh-layout-kernel)
// does the work; this 1.x type only carries its members over under the old name.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to OnRefreshListener and OnLoadMoreListener; it has every member of the 2.x
 * RefreshLayout (finishRefresh, finishLoadMore, setEnableLoadMore ...).
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
