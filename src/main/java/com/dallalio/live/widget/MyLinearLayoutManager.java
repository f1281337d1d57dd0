/*
 * LinearLayoutManager with no overrides; its single constructor passes the orientation and
 * reverse-layout flag straight to the superclass.
 */
package com.dallalio.live.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 直播间聊天列表用的 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
