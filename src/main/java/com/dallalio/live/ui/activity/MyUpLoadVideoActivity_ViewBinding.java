/*
 * Binds six views of MyUpLoadVideoActivity (title icon, list, toolbar, title text, right bar text
 * and refresh layout) into its fields by resource id, and unbind clears them again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one accepts
 * any root view. Each lookup reports the field name when the id is missing or the view has another
 * type.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

public class MyUpLoadVideoActivity_ViewBinding implements Unbinder {
  private com.dallalio.live.ui.activity.MyUpLoadVideoActivity target;

  @UiThread
  public MyUpLoadVideoActivity_ViewBinding(com.dallalio.live.ui.activity.MyUpLoadVideoActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUpLoadVideoActivity_ViewBinding(com.dallalio.live.ui.activity.MyUpLoadVideoActivity target,
      View source) {
    this.target = target;

    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.dallalio.live.ui.activity.MyUpLoadVideoActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before its fields are cleared, so afterwards the
    // binding holds nothing of the activity.
    this.target = null;

    target.ivTitleRight = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.mRefreshLayout = null;
  }
}
