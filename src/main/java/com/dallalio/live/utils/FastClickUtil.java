/*
 * A static click throttle shared by every caller in the process.
 */
package com.dallalio.live.utils;

/**
 * 防止快速重复点击
 */
public class FastClickUtil {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次有效点击不足 MIN_DELAY_TIME 时返回 true（本次点击应忽略）
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean flag = (currentClickTime - lastClickTime) < MIN_DELAY_TIME;
        // Only accepted clicks move the timer: clicks at 0, 600 and 1100 ms return false, true and
        // false.
        if (!flag) {
            lastClickTime = currentClickTime;
        }
        return flag;
    }
}
