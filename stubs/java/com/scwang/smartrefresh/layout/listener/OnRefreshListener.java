package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for the SmartRefreshLayout 1.x pull-to-refresh listener.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
