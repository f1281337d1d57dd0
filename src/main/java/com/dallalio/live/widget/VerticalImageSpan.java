/*
 * ImageSpan that centres its drawable on the text's vertical middle rather than on the baseline,
 * setting the line metrics in getSize and the drawing offset in draw.
 */
package com.dallalio.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片 Span（聊天里的等级、VIP、管理员图标）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int half = drawable.getBounds().height() / 2;
            // ascent is negative, so ascent -30 and descent 10 give a centre of -10, and a
            // 20px-high drawable then spans -20 to 0.
            int center = (textFm.descent + textFm.ascent) / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        // The span's width is the right edge of the drawable's bounds, so the bounds must be set
        // before the text is laid out.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.translate(x, (top + bottom - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
