/*
 * Binds SongAgainDialog's four text views by id when constructed, and nulls them again in unbind.
 * The binder can be unbound only once; a second call throws.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SongAgainDialog_ViewBinding implements Unbinder {
    private SongAgainDialog target;

    @UiThread
    public SongAgainDialog_ViewBinding(SongAgainDialog target, View source) {
        this.target = target;

        // A missing id or wrong view type throws IllegalStateException, naming the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongAgainDialog target = this.target;
        // The null target marks that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvMessage = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;
    }
}
