/*
 * Builds short or custom-length Toast objects on the application context without showing them;
 * success produces the same short toast as info.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框，返回的 Toast 由调用方 show()
 */
public class Toasty {

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        // Using the application context means the toast keeps no reference to the passed-in
        // Activity.
        return Toast.makeText(context.getApplicationContext(), message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }
}
