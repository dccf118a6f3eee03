package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout 1.x interface name: the 2.x kernel's RefreshLayout under the
 * old package.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
