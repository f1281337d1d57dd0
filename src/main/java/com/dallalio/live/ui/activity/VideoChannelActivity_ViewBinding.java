/*
 * Assigns VideoChannelActivity's four bound view fields from a layout, by default the activity's
 * window decor view, with no click handling. unbind nulls them once and throws on a second call.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class VideoChannelActivity_ViewBinding implements Unbinder {
  private VideoChannelActivity target;

  @UiThread
  public VideoChannelActivity_ViewBinding(VideoChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChannelActivity_ViewBinding(VideoChannelActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks one of these ids, or gives another view
    // type, fails when binding.
    target.rlvVideoChannel = Utils.findRequiredViewAsType(source, R.id.rlv_videoChannel, "field 'rlvVideoChannel'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvVideoChannel = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.toolbar = null;
  }
}
