/* Stand-in for SmartRefreshLayout 1.1.x constant.RefreshState (not served): idle, refreshing
   (pull down) or loading more (pull up). */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
