/*
 * Binds the layout views to ShowLiveActivityBase's fields and sends clicks on six views to
 * target.onClick. The two-argument constructor does every lookup against a root view; the
 * one-argument form uses the window's decor view. Views that get a click listener are also kept in
 * fields of this class, so unbind can detach the listeners. unbind reverses the binding: it nulls
 * every bound field on the target and removes the six listeners. It can run only once.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import master.flame.danmaku.controller.IDanmakuView;
import com.dallalio.live.R;
import com.dallalio.hipraiseanimation.HiPraiseAnimationView;
import com.dallalio.live.widget.MySurfaceView;
import com.dallalio.live.widget.circularPro.CircularProgressButton;

/**
 * Butter Knife binding for ShowLiveActivityBase: the room views shared by the viewer and anchor screens, and
 * the clicks that go to onClick. The subclasses' bindings extend it.
 */
public class ShowLiveActivityBase_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ShowLiveActivityBase target;

  /**
   * Click-bound views are kept here, not read back from the target, because fl_send_msg and
   * iv_room_audience have no target field and unbind still has to detach their listeners.
   */
  private View flSendMsgView;
  private View ivShouView;
  private View ivRoomAudienceView;
  private View ivLiveHeadView;
  private View tvCacheChatView;
  private View vtnDanMuView;

  /**
   * Looks views up under the decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ShowLiveActivityBase_ViewBinding(ShowLiveActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLiveActivityBase_ViewBinding(final ShowLiveActivityBase target, View source) {
    // Saved first so unbind can later reach the same activity.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the quoted field in the message, so the layout must contain every id bound here.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.webView_act, "field 'mWeb'", WebView.class);
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanji, "field 'mWevViewNiuDanji'", WebView.class);
    target.cons_left = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'cons_left'", ConstraintLayout.class);
    target.cons_right = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'cons_right'", ConstraintLayout.class);
    target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    target.ViewDot = Utils.findRequiredViewAsType(source, R.id.view_dot, "field 'ViewDot'", View.class);
    // Click views are bound in two steps: find the raw view, then cast it for the field, and keep
    // the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
    target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
    ivShouView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until it
    // re-enables itself, so onClick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view and gets the same call from all six listeners, so it
        // must tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
    target.idProgressbar01 = Utils.findRequiredViewAsType(source, R.id.id_progressbar01, "field 'idProgressbar01'", ProgressBar.class);
    target.record_progress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'record_progress'", CircularProgressButton.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", SVGAImageView.class);
    target.record_layout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'record_layout'", RelativeLayout.class);
    target.out_record = Utils.findRequiredViewAsType(source, R.id.out_record, "field 'out_record'", TextView.class);
    target.screen_shot = Utils.findRequiredViewAsType(source, R.id.screen_shot, "field 'screen_shot'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.videoView02 = Utils.findRequiredViewAsType(source, R.id.video_view02, "field 'videoView02'", TXCloudVideoView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", RelativeLayout.class);
    target.ivVideo01Result = Utils.findRequiredViewAsType(source, R.id.iv_video01_result, "field 'ivVideo01Result'", ImageView.class);
    target.ivVideo02Result = Utils.findRequiredViewAsType(source, R.id.iv_video02_result, "field 'ivVideo02Result'", ImageView.class);
    // The field is btnDanMu but the id is vtn_danMu, so search the layout by the id.
    view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'btnDanMu' and method 'onClick'");
    target.btnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'btnDanMu'", Button.class);
    vtnDanMuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound by the interface type IDanmakuView, so any view class that implements it can stand at
    // this id.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", IDanmakuView.class);
    // Needs the app's own MySurfaceView at sv_main; a plain SurfaceView would fail the type check.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'mLottieView'", LottieAnimationView.class);
    // Typed as plain View, so any widget type at ll_bottom_menu passes.
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", View.class);
    target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
    target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
    target.tv_info_left = Utils.findRequiredViewAsType(source, R.id.tv_info_left, "field 'tv_info_left'", TextView.class);
    target.tv_info_right = Utils.findRequiredViewAsType(source, R.id.tv_info_right, "field 'tv_info_right'", TextView.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
    // Bound as a TextView and also wired to onClick.
    view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
    target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
    tvCacheChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTimepanel = Utils.findRequiredViewAsType(source, R.id.ll_timepanel, "field 'llTimepanel'", LinearLayout.class);
    target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", TextView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.ivProgressicon = Utils.findRequiredViewAsType(source, R.id.iv_progressicon, "field 'ivProgressicon'", ImageView.class);
    target.llFogShelter = Utils.findRequiredViewAsType(source, R.id.ll_fogShelter, "field 'llFogShelter'", LinearLayout.class);
    target.ivTimeicon = Utils.findRequiredViewAsType(source, R.id.iv_timeicon, "field 'ivTimeicon'", ImageView.class);
    target.hlRoomUserTargetList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_target_list, "field 'hlRoomUserTargetList'", RecyclerView.class);
    target.hlRoomUserActiveList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_active_list, "field 'hlRoomUserActiveList'", RecyclerView.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
    // Bound as ImageView despite the field name, so the view at tv_attention must be an ImageView
    // or the lookup throws.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", ImageView.class);
    // The head image is a click target; its raw view goes into ivLiveHeadView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
    target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    ivLiveHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.ll_view_container = Utils.findRequiredViewAsType(source, R.id.ll_view_container, "field 'll_view_container'", LinearLayout.class);
    target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    // The field tvTatolGoldNum is bound to id tv_yingpiao_num, so the field name and the id
    // differ.
    target.tvTatolGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvTatolGoldNum'", TextView.class);
    // The generic id time feeds mTvTimer.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTimer'", TextView.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
    target.relLiveContentNewTitle = Utils.findRequiredViewAsType(source, R.id.rel_live_content_new_title, "field 'relLiveContentNewTitle'", RelativeLayout.class);
    target.textMonthRank = Utils.findRequiredViewAsType(source, R.id.text_monthRank, "field 'textMonthRank'", TextView.class);
    target.textLastRank = Utils.findRequiredViewAsType(source, R.id.text_lastRank, "field 'textLastRank'", TextView.class);
    // The PK views start here: the panel, then each side's name, avatar and progress text.
    target.rlPkprogressPanel = Utils.findRequiredViewAsType(source, R.id.rl_pkprogress_panel, "field 'rlPkprogressPanel'", RelativeLayout.class);
    target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
    target.rlMonthRank = Utils.findRequiredViewAsType(source, R.id.rl_monthRank, "field 'rlMonthRank'", RelativeLayout.class);
    target.svLastRank = Utils.findRequiredViewAsType(source, R.id.sv_lastRank, "field 'svLastRank'", HorizontalScrollView.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.ivPkRank = Utils.findRequiredViewAsType(source, R.id.iv_pkRank, "field 'ivPkRank'", ImageView.class);
    target.pkNameMy = Utils.findRequiredViewAsType(source, R.id.pk_name_my, "field 'pkNameMy'", TextView.class);
    target.pkAvatarMy = Utils.findRequiredViewAsType(source, R.id.pk_avatar_my, "field 'pkAvatarMy'", ImageView.class);
    target.tvPkProgressLeftside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_leftside, "field 'tvPkProgressLeftside'", TextView.class);
    target.pkAvatarOther = Utils.findRequiredViewAsType(source, R.id.pk_avatar_other, "field 'pkAvatarOther'", ImageView.class);
    target.pkNameOther = Utils.findRequiredViewAsType(source, R.id.pk_name_other, "field 'pkNameOther'", TextView.class);
    target.tvPkProgressRightside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_rightside, "field 'tvPkProgressRightside'", TextView.class);
    // The countdown image is separate from the PK progress views above it.
    target.mCountDownIv = Utils.findRequiredViewAsType(source, R.id.countdown_iv, "field 'mCountDownIv'", ImageView.class);
    target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
    // Only the click is bound for fl_send_msg; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.fl_send_msg, "method 'onClick'");
    flSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also click-only; it sets no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_room_audience, "method 'onClick'");
    ivRoomAudienceView = view;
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
    ShowLiveActivityBase target = this.target;
    // A second unbind call throws here before it changes anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // After this point the activity's view fields are null, so any code that runs after unbind and
    // touches them must check for null.
    target.mWeb = null;
    target.mWevViewNiuDanji = null;
    target.cons_left = null;
    target.cons_right = null;
    target.rl_arrow = null;
    target.ViewDot = null;
    target.ivShou = null;
    target.ivStar = null;
    target.idProgressbar01 = null;
    target.record_progress = null;
    target.animationView = null;
    target.record_layout = null;
    target.out_record = null;
    target.screen_shot = null;
    target.videoView = null;
    target.videoView02 = null;
    target.icClose = null;
    target.llVideoplay = null;
    target.ivVideo01Result = null;
    target.ivVideo02Result = null;
    target.btnDanMu = null;
    target.danmakuView = null;
    target.mSurfaceView = null;
    target.llShowGiftAnimator = null;
    target.consDefaultGift = null;
    target.flDefaultGift = null;
    target.ivIcon = null;
    target.ivSun = null;
    target.mLottieView = null;
    target.llBottomMenu = null;
    target.lvLiveRoom = null;
    target.hlRoomUserList = null;
    target.tv_info_left = null;
    target.tv_info_right = null;
    target.etLiveChatInput = null;
    target.btSendChat = null;
    target.llLiveChatEdit = null;
    target.llLiveRoomInfo = null;
    target.tvCacheChat = null;
    target.llTimepanel = null;
    target.tvTimetext = null;
    target.tvUserNick = null;
    target.ivProgressicon = null;
    target.llFogShelter = null;
    target.ivTimeicon = null;
    target.hlRoomUserTargetList = null;
    target.hlRoomUserActiveList = null;
    target.bubbleView = null;
    target.tvAttention = null;
    target.ivLiveHead = null;
    target.tvLiveNum = null;
    target.ll_view_container = null;
    target.tvLiveJoinRoomAnimation = null;
    target.mLlAnimation = null;
    target.tvTatolGoldNum = null;
    target.mTvTimer = null;
    target.viewLiveContent = null;
    target.relLiveContentNewTitle = null;
    target.textMonthRank = null;
    target.textLastRank = null;
    target.rlPkprogressPanel = null;
    target.rlLiveRoot = null;
    target.rlMonthRank = null;
    target.svLastRank = null;
    target.llRoomInfo = null;
    target.ivPkRank = null;
    target.pkNameMy = null;
    target.pkAvatarMy = null;
    target.tvPkProgressLeftside = null;
    target.pkAvatarOther = null;
    target.pkNameOther = null;
    target.tvPkProgressRightside = null;
    target.mCountDownIv = null;
    target.mFlOne = null;

    // Each listener holds the target, so removing it stops the views from keeping the activity
    // reachable. Reading the kept views needs the constructor to have bound all six; it always
    // does unless a lookup threw.
    flSendMsgView.setOnClickListener(null);
    flSendMsgView = null;
    ivShouView.setOnClickListener(null);
    ivShouView = null;
    ivRoomAudienceView.setOnClickListener(null);
    ivRoomAudienceView = null;
    ivLiveHeadView.setOnClickListener(null);
    ivLiveHeadView = null;
    tvCacheChatView.setOnClickListener(null);
    tvCacheChatView = null;
    vtnDanMuView.setOnClickListener(null);
    vtnDanMuView = null;
  }
}
