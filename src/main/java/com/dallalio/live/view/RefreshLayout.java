/*
 * Swipe-to-refresh container that lets a mostly horizontal drag reach its children instead of
 * starting a refresh. Each gesture is judged from its down point. Once the horizontal travel
 * passes the system touch slop and exceeds the vertical travel, the rest of that gesture is left
 * to the children until up or cancel.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class RefreshLayout extends SwipeRefreshLayout {

  private final int mTouchSlop;
  private float startY, startX;
  private boolean mIsVpDragger;

  public RefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Scaled to the screen density, so the threshold is the same physical distance on any device.
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startY = ev.getY();
        startX = ev.getX();
        // 每次down时，是可以拦截事件的
        mIsVpDragger = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Once a gesture is handed over, later moves skip the measurement. With a slop of 8, a
        // move of dx 20 and dy 5 hands the gesture over, while dx 20 and dy 30 goes on to the
        // refresh logic.
        if (mIsVpDragger) {
          return false;
        }
        float endY = ev.getY();
        float endX = ev.getX();
        float distanceX = Math.abs(endX - startX);
        float distanceY = Math.abs(endY - startY);
        // 如果X轴位移大于Y轴位移，那么将事件给子控件处理
        if (distanceX > mTouchSlop && distanceX > distanceY) {
          mIsVpDragger = true;
          return false;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        mIsVpDragger = false;
        break;
    }
    // 如果是Y轴位移大于X轴，事件交给swipeRefreshLayout处理。
    return super.onInterceptTouchEvent(ev);
  }
}
