/* Stand-in for OkGo 3.x utils.OkLogger (not served). */
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {

    private static final String TAG = "OkGo";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
