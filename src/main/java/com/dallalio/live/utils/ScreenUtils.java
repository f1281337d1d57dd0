/*
 * Reads screen size: width and height in pixels from the context's resource display metrics, and
 * the diagonal in inches from the real display resolution and the physical dpi on each axis.
 */
package com.dallalio.live.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕对角线的英寸数（按真实分辨率与物理 dpi 计算）
     */
    public static double getScreenInch(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display, including the areas taken by system bars, so
        // these pixel counts can be larger than the values the other two methods return.
        context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Each side in inches is pixels divided by dpi on that axis; for 1080 by 1920 px at 480
        // dpi that gives 2.25 and 4 inches, and the Pythagorean diagonal is about 4.59.
        double width = dm.widthPixels / dm.xdpi;
        double height = dm.heightPixels / dm.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
