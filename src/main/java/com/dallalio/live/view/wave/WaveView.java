/*
 * Draws one sine wavelength across the view's width, filled down to the bottom edge. The wave is
 * shifted by a phase taken from the uptime clock modulo PERIOD, and each drawn frame schedules the
 * next one while the view is attached and visible.
 */
package com.dallalio.live.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用户卡片等级条上的波浪：一条从左向右流动的正弦波，波下方填充半透明白色。
 * 显示在窗口上时一直流动
 */
public class WaveView extends View {

    /** 波浪流过一个波长用的时间 */
    private static final long PERIOD = 2000;

    /**
     * Anti-aliased fill paint; its translucent color is set in the constructor and reused every
     * frame.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x66FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // This early return also guards against dividing by a zero width in the sine term.
        if (width == 0 || height == 0) {
            return;
        }
        // 一个波长等于控件宽度，波峰波谷在高度的 1/4 ~ 3/4 之间
        float amplitude = height / 4f;
        // The phase goes from 0 to 2π once per PERIOD. At 500 ms into a cycle it is π/2, a quarter
        // wavelength of shift.
        float phase = (float) (2 * Math.PI * (SystemClock.uptimeMillis() % PERIOD) / PERIOD);
        mPath.reset();
        // The path starts at the bottom-left corner so that closing it fills the area under the
        // curve.
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            // One point per pixel column. Subtracting the phase moves the crests right as time
            // passes; at x = 0 and phase 0 the curve sits at mid-height.
            float y = (float) (height / 2f + amplitude * Math.sin(2 * Math.PI * x / width - phase));
            mPath.lineTo(x, y);
        }
        mPath.lineTo(width, height);
        // lineTo to the bottom-right corner and close seal the shape along the bottom edge.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // Redraws continue only while attached and visible; once the view is hidden, the loop
        // stops until something invalidates it again.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
