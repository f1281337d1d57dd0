/*
 * Binds seven views of a MovieLiveActivityBase and later releases them. The constructor looks each
 * view up by resource id inside a source view and assigns it to the matching field of the target.
 * unbind sets those same fields back to null. The one-argument constructor uses the activity's
 * window decor view as the source, so the activity's content view must already be set when it
 * runs.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.live.R;

public class MovieLiveActivityBase_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * cleared.
   */
  private com.dallalio.live.ui.activity.MovieLiveActivityBase target;

  @UiThread
  public MovieLiveActivityBase_ViewBinding(com.dallalio.live.ui.activity.MovieLiveActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieLiveActivityBase_ViewBinding(com.dallalio.live.ui.activity.MovieLiveActivityBase target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source or the
    // view has a different type, so a layout missing any of these ids cannot be bound.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.ivLiveHead = Utils.findRequiredViewAsType(source, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.dallalio.live.ui.activity.MovieLiveActivityBase target = this.target;
    // A second unbind call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target no longer holds references to any of the seven views.
    target.videoView = null;
    target.ivLiveHead = null;
    target.tvUserNick = null;
    target.tvLiveNum = null;
    target.tvAttention = null;
    target.llLiveChatEdit = null;
    target.etLiveChatInput = null;
  }
}
