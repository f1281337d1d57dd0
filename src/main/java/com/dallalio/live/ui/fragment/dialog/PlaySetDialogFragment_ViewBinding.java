/*
 * Binds the three action TextViews of PlaySetDialogFragment and unbinds them again. The
 * constructor looks up each view, stores it in the fragment field, keeps its own reference, and
 * installs a debounced listener that calls the fragment's shared onViewClicked. unbind() may run
 * only once: it clears the target, nulls the fragment's fields, and then removes every listener.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class PlaySetDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on the first unbind(); a second call sees null and throws.
     */
    private PlaySetDialogFragment target;

    private View view2131298869;
    private View view2131298893;
    private View view2131298665;

    @UiThread
    public PlaySetDialogFragment_ViewBinding(final PlaySetDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws, naming this field and method, if the layout has no such id.
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
        target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
        view2131298869 = view;
        // All three listeners forward to one handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        view2131298893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_connect_voice, "field 'mTvConnectVoice' and method 'onViewClicked'");
        target.mTvConnectVoice = Utils.castView(view, R.id.tv_connect_voice, "field 'mTvConnectVoice'", TextView.class);
        view2131298665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaySetDialogFragment target = this.target;
        // This guard makes a second unbind() call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared so it holds no views after its view is destroyed.
        target.tv_record = null;
        target.tv_share = null;
        target.mTvConnectVoice = null;

        // Removing each listener drops the view's captured reference to the fragment.
        view2131298869.setOnClickListener(null);
        view2131298869 = null;
        view2131298893.setOnClickListener(null);
        view2131298893 = null;
        view2131298665.setOnClickListener(null);
        view2131298665 = null;
    }
}
