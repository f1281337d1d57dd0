/*
 * Binds MsgCommentActivity's RecyclerView and SmartRefreshLayout fields from a source view and
 * nulls them on unbind, which can run successfully only once.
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

public class MsgCommentActivity_ViewBinding implements Unbinder {
  private com.dallalio.live.ui.activity.MsgCommentActivity target;

  @UiThread
  public MsgCommentActivity_ViewBinding(com.dallalio.live.ui.activity.MsgCommentActivity target) {
    // The window's decor view serves as the root for finding both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCommentActivity_ViewBinding(com.dallalio.live.ui.activity.MsgCommentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another class.
    target.recyclerViewMsgComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_comment, "field 'recyclerViewMsgComment'", RecyclerView.class);
    target.refreshLayoutMsgComment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_comment, "field 'refreshLayoutMsgComment'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.dallalio.live.ui.activity.MsgCommentActivity target = this.target;
    // A repeated unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the activity must not touch them after unbinding.
    target.recyclerViewMsgComment = null;
    target.refreshLayoutMsgComment = null;
  }
}
