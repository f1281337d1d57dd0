/*
 * Binds TopicActivity's list and refresh layout into its fields and routes taps on its three text
 * buttons to onViewClicked, keeping those three views so unbind can remove their listeners. Unlike
 * the live-screen binding it has no parent binding, so unbind only clears what this class set.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

public class TopicActivity_ViewBinding implements Unbinder {
    private TopicActivity target;

    /**
     * Kept only so unbind can detach the listener from each clickable view.
     */
    private View view2131298436;
    private View view2131298457;
    private View view2131298486;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a wrong view type throws while the binding is being
        // constructed.
        target.rlvTopicList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvTopicList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
        view2131298436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
        view2131298457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_notTopic, "method 'onViewClicked'");
        view2131298486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null; fields are nulled before listeners are
     * detached, and no parent unbind follows.
     */
    @CallSuper
    @Override
    public void unbind() {
        TopicActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvTopicList = null;
        target.refreshLayout = null;

        view2131298436.setOnClickListener(null);
        view2131298436 = null;
        view2131298457.setOnClickListener(null);
        view2131298457 = null;
        view2131298486.setOnClickListener(null);
        view2131298486 = null;
    }
}
