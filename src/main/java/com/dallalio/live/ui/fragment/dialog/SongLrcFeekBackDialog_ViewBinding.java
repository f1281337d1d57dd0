/*
 * Binds SongLrcFeekBackDialog's confirm text view by id, throwing if it is missing or of the wrong
 * type. unbind nulls the field, and a second unbind throws.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SongLrcFeekBackDialog_ViewBinding implements Unbinder {
    private SongLrcFeekBackDialog target;

    @UiThread
    public SongLrcFeekBackDialog_ViewBinding(SongLrcFeekBackDialog target, View source) {
        this.target = target;

        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongLrcFeekBackDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvConfirm = null;
    }
}
