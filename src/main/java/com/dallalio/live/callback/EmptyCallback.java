/*
 * Supplies the layout for LoadSir's empty-data state by returning its layout resource id.
 */
package com.dallalio.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.dallalio.live.R;

/**
 * 空数据页
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_empty;
    }
}
