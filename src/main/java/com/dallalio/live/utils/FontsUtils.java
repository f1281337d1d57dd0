/*
 * Applies a font from the assets fonts folder to a TextView. Each font name is loaded once, and
 * its Typeface is then reused from a map held by the singleton.
 */
package com.dallalio.live.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义字体：assets/fonts/&lt;名字&gt;.ttf，加载过的字体会缓存
 */
public class FontsUtils {

    private final Map<String, Typeface> mTypefaces = new HashMap<>();

    private FontsUtils() {
    }

    private static class SingletonHolder {
        private static final FontsUtils instance = new FontsUtils();
    }

    public static FontsUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 给 textView 设置 assets/fonts/fontName.ttf 字体
     */
    public void setOcticons(String fontName, TextView textView) {
        if (textView == null) {
            return;
        }
        Typeface typeface = mTypefaces.get(fontName);
        if (typeface == null) {
            // Loading happens only on a cache miss. The font name is used exactly as given, so "a"
            // and "A" are loaded and cached separately.
            typeface = Typeface.createFromAsset(textView.getContext().getApplicationContext().getAssets(),
                    "fonts/" + fontName + ".ttf");
            mTypefaces.put(fontName, typeface);
        }
        textView.setTypeface(typeface);
    }
}
