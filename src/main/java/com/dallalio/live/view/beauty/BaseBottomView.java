/*
 * Abstract FrameLayout base for bottom panels. It stores the constructor's Context in mContext and
 * leaves layout inflation to init() and the zoom decision to isPlayerNeedZoom().
 */
package com.dallalio.live.view.beauty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 直播间底部面板的基类：子类在 init() 里填充自己的布局
 */
public abstract class BaseBottomView extends FrameLayout {

    protected Context mContext;

    public BaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructor does not call init(), so each subclass decides when to call it.
        mContext = context;
    }

    protected abstract void init();

    /** 面板打开时播放画面是否需要缩小 */
    public abstract boolean isPlayerNeedZoom();
}
