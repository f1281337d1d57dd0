/*
 * Butter Knife view binding for UserSearchFragment. The constructor finds the refresh layout and
 * the recycler view by id and assigns them to the fragment, and it fails fast if either is absent
 * or of another type. unbind can run only once: it releases the target and clears both view
 * fields.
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

public class UserSearchFragment_ViewBinding implements Unbinder {
    private UserSearchFragment target;

    @UiThread
    public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRlvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRlvRecommendVideo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSearchFragment target = this.target;
        // A repeated unbind throws, because the first call already released the target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which the null checks in its callbacks
        // and event handler allow for.
        target.mRefreshLayout = null;
        target.mRlvRecommendVideo = null;
    }
}
