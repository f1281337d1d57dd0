/*
 * Looks up VideoPlayerActivity's views under a root view, on top of the bindings its base class
 * makes, and sends taps on ten views through debouncing ButterKnife listeners to the single
 * target.onViewClicked method. Five views are stored in fields on the activity, and ten raw views
 * are kept here only so their listeners can be removed later. unbind reverses this class's work
 * first, then delegates to the base class, and it may run only once per binding.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.widget.LoadUrlImageView;

public class VideoPlayerActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  private VideoPlayerActivity target;

  private View llPkRightView;
  private View textLiveChatView;
  private View ivLiveGiftView;
  private View ivLiveMoreView;
  private View ivLiveCloseView;
  private View btSendChatView;
  private View tvAttentionView;
  private View screenShotView;
  private View recordProgressView;
  private View outRecordView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // The window's decor view is used as the root so that any id inside the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    // The base class binds its own fields from the same root before this class adds its own, so
    // both sets are ready once construction returns.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    View view;
    // llPkRight is both a field and a click target, so the raw view is found once, cast for the
    // field and kept separately for unbind.
    view = Utils.findRequiredView(source, R.id.ll_pk_right, "field 'llPkRight' and method 'onViewClicked'");
    target.llPkRight = Utils.castView(view, R.id.ll_pk_right, "field 'llPkRight'", LinearLayout.class);
    llPkRightView = view;
    // Every listener calls the same onViewClicked, so the activity must tell the views apart by
    // the clicked view's id; the debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPkNick = Utils.findRequiredViewAsType(source, R.id.tv_pkNick, "field 'tvPkNick'", TextView.class);
    target.ivPkHead = Utils.findRequiredViewAsType(source, R.id.iv_pk_head, "field 'ivPkHead'", ImageView.class);
    // The remaining nine views are bound only for clicks and are never exposed to the activity;
    // the local field exists just so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    textLiveChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    ivLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onViewClicked'");
    ivLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    ivLiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    btSendChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    screenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    recordProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    outRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind on the same binding fails here instead of dereferencing already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgLoading = null;
    target.mLConnectVideo = null;
    target.llPkRight = null;
    target.tvPkNick = null;
    target.ivPkHead = null;

    // Each listener captures the activity, so clearing it breaks the reference from the view back
    // to the activity.
    llPkRightView.setOnClickListener(null);
    llPkRightView = null;
    textLiveChatView.setOnClickListener(null);
    textLiveChatView = null;
    ivLiveGiftView.setOnClickListener(null);
    ivLiveGiftView = null;
    ivLiveMoreView.setOnClickListener(null);
    ivLiveMoreView = null;
    ivLiveCloseView.setOnClickListener(null);
    ivLiveCloseView = null;
    btSendChatView.setOnClickListener(null);
    btSendChatView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
    recordProgressView.setOnClickListener(null);
    recordProgressView = null;
    outRecordView.setOnClickListener(null);
    outRecordView = null;

    // The base class is unbound last, after this class's own fields and listeners have been
    // released.
    super.unbind();
  }
}
