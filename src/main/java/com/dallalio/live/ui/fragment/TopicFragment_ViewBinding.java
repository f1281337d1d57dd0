/*
 * Butter Knife view binding for TopicFragment. The constructor looks up the refresh layout and the
 * recycler view by id in the inflated view and writes them into the fragment's fields, and it
 * throws if either is missing or of the wrong type. unbind nulls those fields and the stored
 * target, so it works once.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

public class TopicFragment_ViewBinding implements Unbinder {
    private TopicFragment target;

    @UiThread
    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicFragment target = this.target;
        // A second call fails because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbind has run the fragment holds no view references, which is why its network
        // callbacks null-check mRefreshLayout.
        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
