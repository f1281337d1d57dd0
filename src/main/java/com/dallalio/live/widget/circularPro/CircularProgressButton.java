/*
 * Button that draws a ring after its normal content: a white full circle and a red arc that starts
 * at twelve o'clock and sweeps clockwise through the progress share of 360 degrees. setProgress
 * clamps the value and redraws; onDraw rebuilds the ring square from the current size on each
 * frame.
 */
package com.dallalio.live.widget.circularPro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 圆形进度按钮（录制直播片段）：白色圆环底，上面按 progress（0~100）从 12 点方向顺时针画红色进度弧
 */
public class CircularProgressButton extends AppCompatButton {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mStrokeWidth;
    private int mProgress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 4 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setProgress(int progress) {
        // Clamped, so 150 draws a full ring and -5 draws none.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mStrokeWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // Inset by half the stroke so the ring stays inside the view: a 100x80 view with stroke 4
        // gives a square from (12,2) to (88,78).
        mRect.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);

        mPaint.setColor(Color.WHITE);
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mPaint);
    }
}
