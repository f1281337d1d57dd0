/*
 * Takes letter spacing in pixels and converts it to the em units TextView expects by dividing by
 * the current text size in pixels. For example, 15 at a 30 px text size becomes 0.5 em.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 字间距按像素给的 TextView：setLetterSpacing(15) 是字与字之间 15px，换算成系统按字号计的 em 值。
 */
public class SpacingTextView extends TextView {

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // The text size at call time is used, so set the size first. A later size change keeps the
        // em value and so changes the pixel gap.
        super.setLetterSpacing(letterSpacing / getTextSize());
    }
}
