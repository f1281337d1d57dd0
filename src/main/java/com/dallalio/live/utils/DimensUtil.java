/*
 * Converts dp to pixels using the display density and reports the screen size in pixels. dp2px is
 * static, while the size getters go through the lazily created singleton.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕宽高
 */
public class DimensUtil {

    private DimensUtil() {
    }

    private static class SingletonHolder {
        private static final DimensUtil instance = new DimensUtil();
    }

    public static DimensUtil getInsatance() {
        return SingletonHolder.instance;
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public int getwidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public int getheightPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
