/*
 * Adds a list check to the base pull-to-dismiss: the panel is dragged only when the attached
 * RecyclerView is already scrolled to its top.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带列表的下拉关闭面板：列表还能往上滚时，下拉交给列表，滚到顶后才拖动面板（见 PullDismissCommonLayout）
 */
public class PullDismissLayout extends PullDismissCommonLayout {

    private RecyclerView mRecyclerView;

    public PullDismissLayout(Context context) {
        super(context);
    }

    public PullDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super runs first on every event, so the down position and drag flag are still recorded
        // while the list scrolls. The panel takes over only when canScrollVertically(-1) is false,
        // meaning the list can't scroll further up. With no list set, it behaves like the base
        // class.
        return super.onInterceptTouchEvent(ev) && (mRecyclerView == null || !mRecyclerView.canScrollVertically(-1));
    }
}
