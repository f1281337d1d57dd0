/*
 * Binds MsgAtMeActivity's RecyclerView and SmartRefreshLayout fields from a source view and nulls
 * them again on unbind, which can succeed only once.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

public class MsgAtMeActivity_ViewBinding implements Unbinder {
  private com.dallalio.live.ui.activity.MsgAtMeActivity target;

  @UiThread
  public MsgAtMeActivity_ViewBinding(com.dallalio.live.ui.activity.MsgAtMeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAtMeActivity_ViewBinding(com.dallalio.live.ui.activity.MsgAtMeActivity target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.recyclerViewMsgAt = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_at, "field 'recyclerViewMsgAt'", RecyclerView.class);
    target.refreshLayoutMsgAt = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_at, "field 'refreshLayoutMsgAt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.dallalio.live.ui.activity.MsgAtMeActivity target = this.target;
    // A second unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's list and refresh fields are null and must not be used.
    target.recyclerViewMsgAt = null;
    target.refreshLayoutMsgAt = null;
  }
}
