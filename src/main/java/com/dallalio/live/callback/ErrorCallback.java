/*
 * Supplies the layout for LoadSir's network-error state by returning its layout resource id.
 */
package com.dallalio.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.dallalio.live.R;

/**
 * 网络错误页，点击重试
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_error;
    }
}
