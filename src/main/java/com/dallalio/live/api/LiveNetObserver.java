/*
 * Shows the failure text as a toast, then passes the failure on to NetObserver, which maps it to a
 * code and text for onError(int, String).
 */
package com.dallalio.live.api;

import android.content.Context;

import com.dallalio.live.utils.Toasty;

/**
 * 直播间接口回调：请求失败时自己提示，再以 code -1 交给 onError，调用方对 -1 不再重复提示
 */
public abstract class LiveNetObserver<T> extends NetObserver<T> {

    public LiveNetObserver(Context context, boolean showLoading) {
        super(context, showLoading);
    }

    @Override
    public void onError(Throwable e) {
        Toasty.info(mContext, failureMessage(e)).show();
        super.onError(e);
    }
}
