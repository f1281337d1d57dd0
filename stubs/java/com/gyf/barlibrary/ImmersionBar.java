/* Stand-in for ImmersionBar 2.3.x (com.gyf.barlibrary, not served): a builder that records the status
   and navigation bar settings; init() applies the two bar colours to the activity's window. Title bar
   offsets, dark status bar icons and keyboard handling are left to the system. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

public class ImmersionBar {

    private Activity mActivity;
    private int mStatusBarColor;
    private boolean mHasStatusBarColor;
    private int mNavigationBarColor;
    private boolean mHasNavigationBarColor;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** The view (by id) that sits under the status bar. */
    public ImmersionBar titleBar(int viewId) {
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        mHasStatusBarColor = true;
        return this;
    }

    /** alpha: how much of the colour covers the transparent bar (0..1). */
    public ImmersionBar statusBarColor(int statusBarColorRes, float alpha) {
        int color = ContextCompat.getColor(mActivity, statusBarColorRes);
        int a = Math.round(((color >>> 24) & 0xff) * alpha);
        mStatusBarColor = (a << 24) | (color & 0x00ffffff);
        mHasStatusBarColor = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColorRes);
        mHasNavigationBarColor = true;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits, int statusBarColorRes) {
        return statusBarColor(statusBarColorRes);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public void init() {
        if (mActivity == null) return;
        Window window = mActivity.getWindow();
        if (window == null) return;
        if (mHasStatusBarColor) window.setStatusBarColor(mStatusBarColor);
        if (mHasNavigationBarColor) window.setNavigationBarColor(mNavigationBarColor);
    }

    public void destroy() {
        mActivity = null;
    }

    /** Height of the status bar from the system dimen status_bar_height, 0 if there is none. */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) return 0;
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Puts view below the status bar; left to the layout here. */
    public static void setTitleBar(Activity activity, View view) {
    }
}
