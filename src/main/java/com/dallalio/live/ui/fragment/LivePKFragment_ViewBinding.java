/*
 * Connects LivePKFragment's refresh layout and RecyclerView fields to views in the inflated
 * layout, and nulls them again on unbind.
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

public class LivePKFragment_ViewBinding implements Unbinder {
  private LivePKFragment target;

  @UiThread
  public LivePKFragment_ViewBinding(LivePKFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it. The field description is used in
    // the error if the view is absent.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePKFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
