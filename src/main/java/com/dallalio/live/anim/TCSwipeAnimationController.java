/*
 * Turns a horizontal swipe into a slide of one view: a rightward swipe moves it out by its own
 * width, a leftward one brings it back, and mCleared records which of the two states it is in.
 * processEvent must receive the touch stream starting at ACTION_DOWN, because only the down and up
 * positions are compared.
 */
package com.dallalio.live.anim;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 直播间左右滑动清屏：向右滑把内容层（聊天、按钮等）移出屏幕，向左滑移回来
 */
public class TCSwipeAnimationController {

    private static final long DURATION = 300;

    private final int mTouchSlop;
    private View mAnimationView;
    private float mDownX;
    private float mDownY;
    private boolean mCleared;

    public TCSwipeAnimationController(Context context) {
        // Smallest distance in pixels, scaled for the device, that counts as a swipe.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnimationView(View view) {
        mAnimationView = view;
    }

    /**
     * 交给它的触摸事件：按下时记下位置并消费（这样才收得到后面的事件），
     * 抬起时横向滑动超过一个 touchSlop 且比竖向多，就按方向清屏或恢复
     */
    public boolean processEvent(MotionEvent event) {
        // Without a target view no event is consumed, so touches pass on.
        if (mAnimationView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Example: with a slop of 24, dx 120 and dy 40 count as a horizontal swipe; dx 120
                // and dy 150 do not.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // A rightward swipe while already cleared, or a leftward one while shown,
                    // changes nothing.
                    if (dx > 0 && !mCleared) {
                        mCleared = true;
                        mAnimationView.animate().translationX(mAnimationView.getWidth()).setDuration(DURATION);
                    } else if (dx < 0 && mCleared) {
                        mCleared = false;
                        mAnimationView.animate().translationX(0).setDuration(DURATION);
                    }
                }
                return true;
            default:
                // Move and every other action are also reported as handled.
                return true;
        }
    }
}
