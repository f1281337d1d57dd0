/*
 * Thin wrappers over android.util.Log that send debug or error messages under the fixed "TLog" tag
 * or a tag the caller gives.
 */
package com.dallalio.live.utils;

import android.util.Log;

/**
 * 日志
 */
public class TLog {

    private static final String LOG_TAG = "TLog";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(LOG_TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(LOG_TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
