/*
 * Binds three views from a SongSheetListActivity layout into the activity's fields when
 * constructed, and clears them in unbind. The activity must not use those fields after unbinding.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

public class SongSheetListActivity_ViewBinding implements Unbinder {
  private SongSheetListActivity target;

  @UiThread
  public SongSheetListActivity_ViewBinding(SongSheetListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongSheetListActivity_ViewBinding(SongSheetListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongSheetListActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
