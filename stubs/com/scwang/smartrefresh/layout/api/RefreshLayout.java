package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), which no
 * reachable registry serves: the layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    /** Ends the refresh started by a pull down. */
    void finishRefresh();

    /** Ends the load-more started at the end of the content; the next one may start after this. */
    void finishLoadMore();
}
