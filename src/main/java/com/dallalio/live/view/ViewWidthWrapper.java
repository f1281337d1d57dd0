/*
 * Exposes a view's layout-params width as an int "width" property, so a property animator can read
 * and write it through getWidth and setWidth.
 */
package com.dallalio.live.view;

import android.view.View;

/**
 * 给属性动画用的包装：把 View 的宽度当作 "width" 属性来读写
 */
public class ViewWidthWrapper {

    private final View mTarget;

    public ViewWidthWrapper(View target) {
        mTarget = target;
    }

    public int getWidth() {
        // Returns the requested width, not the measured one, so it can be the MATCH_PARENT or
        // WRAP_CONTENT constant until a pixel value is set.
        return mTarget.getLayoutParams().width;
    }

    public void setWidth(int width) {
        mTarget.getLayoutParams().width = width;
        // Changing the LayoutParams field alone does not trigger a new layout; requestLayout makes
        // each animated value take effect.
        mTarget.requestLayout();
    }
}
