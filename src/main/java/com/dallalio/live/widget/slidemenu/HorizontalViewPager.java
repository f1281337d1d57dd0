/*
 * ViewPager that declines to intercept or handle touches while its menu flag is set and behaves as
 * a normal ViewPager otherwise; the flag changes only through setSlidinMenuState.
 */
package com.dallalio.live.widget.slidemenu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在侧滑菜单内容里的 ViewPager（我的页面）。右侧菜单打开时不处理触摸，手势留给菜单；
 * 菜单关着时和普通 ViewPager 一样左右翻页。
 */
public class HorizontalViewPager extends ViewPager {

    private boolean mSlidinMenuOpen;

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 侧滑菜单的状态，MainActivity 在菜单开关时传进来
     */
    public void setSlidinMenuState(boolean isRightSlideOpen) {
        mSlidinMenuOpen = isRightSlideOpen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mSlidinMenuOpen) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mSlidinMenuOpen) {
            // Returning false for the down event leaves the rest of that gesture to the parent.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
