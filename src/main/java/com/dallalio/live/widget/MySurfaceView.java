/*
 * SurfaceView whose surface is placed above the window via setZOrderOnTop and given a translucent
 * format, so unpainted areas show the views beneath it.
 */
package com.dallalio.live.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 大礼物帧动画的画布：透明、放在最上层，没有礼物在播时看不见（帧由 GiftUtil 画上去）
 */
public class MySurfaceView extends SurfaceView {

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
}
