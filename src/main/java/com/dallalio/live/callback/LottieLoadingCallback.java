/*
 * Supplies the LoadSir loading-state layout and consumes taps on it while it is shown.
 */
package com.dallalio.live.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.dallalio.live.R;

/**
 * 加载中页面，播放 Lottie 动画 assets/loading.json
 */
public class LottieLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_loading;
    }

    /** 正在加载，点击不再触发重新加载 */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true marks the tap as handled, so the reload listener is not called.
        return true;
    }
}
