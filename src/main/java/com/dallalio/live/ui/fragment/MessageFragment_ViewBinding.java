/*
 * Binds MessageFragment's top bar, friends icon and the horizontal and vertical header containers.
 * The constructor sets these four fields from the view, and unbind sets them back to null.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

/**
 * Binds the top bar, the friends button and the two entry containers of fragment_message to
 * MessageFragment.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind. It is null afterwards.
   */
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a wrong view class throws, and the fragment then
    // gets none of the fields.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivFriendInfo = Utils.findRequiredViewAsType(source, R.id.iv_friendInfo, "field 'ivFriendInfo'", ImageView.class);
    target.headViewHorizon = Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
    target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Guards against a double unbind. The nulling below drops references into the destroyed view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.ivFriendInfo = null;
    target.headViewHorizon = null;
    target.headViewVertical = null;
  }
}
