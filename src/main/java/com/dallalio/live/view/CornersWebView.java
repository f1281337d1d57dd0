/*
 * Clips the WebView's drawing to a rectangle whose top corners are rounded by 12dp and whose
 * bottom corners stay square; the path is rebuilt on every onDraw from the current scroll offset
 * and size.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 上边两个角是圆角的 WebView（从底部弹出的网页面板用）
 */
public class CornersWebView extends WebView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float[] mRadii;

    public CornersWebView(Context context) {
        this(context, null);
    }

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 12 * getResources().getDisplayMetrics().density;
        // addRoundRect reads these as x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left; at density 3 the top pairs are 36 px.
        mRadii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 网页滚动时画布也跟着平移，裁剪区域要加上滚动量才能停在可见区域上
        mRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        // The clip has to be set before super.onDraw so the page content is drawn inside it.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
