/* Stand-in for FlycoDialog's CornerUtils (not served): rounded-rectangle backgrounds. */
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornerUtils {

    /** A solid drawable of bgColor whose four corners have the given radius (px). */
    public static Drawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(bgColor);
        return drawable;
    }
}
