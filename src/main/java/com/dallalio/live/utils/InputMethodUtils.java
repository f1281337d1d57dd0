/*
 * Shows, hides and detects the soft keyboard through the system InputMethodManager. Visibility is
 * judged by how much of the root view's height lies below the visible window frame.
 */
package com.dallalio.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputMethodUtils {

    /**
     * 切换软键盘：显示着就隐藏，隐藏着就显示
     */
    public static void toggleSoftKeyboardState(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Passing SHOW_FORCED and HIDE_NOT_ALWAYS together lets one call either open or close
            // the keyboard, depending on its current state.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 软键盘是否正显示：可见区域比窗口矮出屏幕高度的 1/4 以上就认为键盘弹出了
     */
    public static boolean isShowSoft(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible bottom of 1200 leave 800 pixels covered,
        // which is more than 500, so the keyboard counts as shown. A 100-pixel gap does not.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    /**
     * 隐藏软键盘
     */
    public static void closeSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is used, so the hide request
            // still targets this window.
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
