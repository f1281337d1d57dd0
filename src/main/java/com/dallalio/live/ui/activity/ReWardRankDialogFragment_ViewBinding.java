/*
 * Connects a ReWardRankDialogFragment to its inflated view. The constructor fills the pull-dismiss
 * layout, refresh layout, recycler view and rel fields by id. It also routes debounced clicks on
 * the view with id view to onClick. unbind nulls those fields and removes the click listener, and
 * a second call throws.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;
import com.dallalio.live.view.PullDismissLayout;

public class ReWardRankDialogFragment_ViewBinding implements Unbinder {
  private ReWardRankDialogFragment target;

  private View dismissView;

  @UiThread
  public ReWardRankDialogFragment_ViewBinding(final ReWardRankDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing, so dialogfragment_rewardrank must contain
    // all four views and the clickable view.
    target.pulldisslayout = Utils.findRequiredViewAsType(source, R.id.pulldisslayout, "field 'pulldisslayout'", PullDismissLayout.class);
    target.customRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'customRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReWardRankDialogFragment target = this.target;
    // target doubles as the bound flag, so clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pulldisslayout = null;
    target.customRefreshLayout = null;
    target.mRecyclerView = null;
    target.rel = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
