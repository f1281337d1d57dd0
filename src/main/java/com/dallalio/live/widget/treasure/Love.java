package com.dallalio.live.widget.treasure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页宝箱上方的爱心层（HomeVideoFragment 的 treasure_love）。
 * 首页代码只绑定和显示/隐藏它，不调用别的方法。
 */
public class Love extends RelativeLayout {

    public Love(Context context) {
        super(context);
    }

    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Love(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
