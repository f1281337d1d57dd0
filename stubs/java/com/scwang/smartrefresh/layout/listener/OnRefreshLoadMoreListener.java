/* Stand-in for SmartRefreshLayout 1.1.x listener.OnRefreshLoadMoreListener (not served): both
   callbacks in one listener. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
