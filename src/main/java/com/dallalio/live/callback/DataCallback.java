/*
 * Supplies the layout for LoadSir's data-error state by returning its layout resource id.
 */
package com.dallalio.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.dallalio.live.R;

/**
 * 数据异常页（接口返回 600 时显示），点击重试
 */
public class DataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_data;
    }
}
