/*
 * Connects MyMusicCollectFragment's refresh layout and recycler view to its fields, and releases
 * both on unbind.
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

public class MyMusicCollectFragment_ViewBinding implements Unbinder {
  private MyMusicCollectFragment target;

  @UiThread
  public MyMusicCollectFragment_ViewBinding(MyMusicCollectFragment target, View source) {
    this.target = target;

    // The required lookups throw on a missing or wrongly typed view, so the fields are never left
    // null after binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMusicCollectFragment target = this.target;
    // Repeated unbind is rejected here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
