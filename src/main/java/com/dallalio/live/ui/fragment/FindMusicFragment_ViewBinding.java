/*
 * Looks up the fragment's music list and its pull-to-refresh container in a given view when
 * constructed, writes them into the fragment's fields, and clears those fields again on unbind.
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

public class FindMusicFragment_ViewBinding implements Unbinder {
  private FindMusicFragment target;

  @UiThread
  public FindMusicFragment_ViewBinding(FindMusicFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception thrown when the id is absent or the view
    // has the wrong type.
    target.rlvDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.rlv_discover_music, "field 'rlvDiscoverMusic'", RecyclerView.class);
    target.refreshDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.refresh_discover_music, "field 'refreshDiscoverMusic'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMusicFragment target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDiscoverMusic = null;
    target.refreshDiscoverMusic = null;
  }
}
