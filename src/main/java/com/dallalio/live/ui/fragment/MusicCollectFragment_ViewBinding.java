/*
 * Binds MusicCollectFragment's list and refresh layout to the fragment's fields and clears them on
 * unbind.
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

public class MusicCollectFragment_ViewBinding implements Unbinder {
  private MusicCollectFragment target;

  @UiThread
  public MusicCollectFragment_ViewBinding(MusicCollectFragment target, View source) {
    this.target = target;

    // Each lookup fails loudly if the layout lacks the id or holds a different view class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicCollectFragment target = this.target;
    // The first unbind clears target, so any later call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
