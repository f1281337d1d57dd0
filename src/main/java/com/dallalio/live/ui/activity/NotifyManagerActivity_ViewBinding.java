/*
 * Connects NotifyManagerActivity's annotated fields to views from its layout and clears them
 * again. The constructor looks up each id in the source view and assigns it to the matching field.
 * unbind sets every one of those fields back to null, so the two lists must name the same fields.
 * Binding has to happen after the layout is set, since every lookup goes through the view
 * hierarchy.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as already cleared.
   */
  private NotifyManagerActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field description is used in that error message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tv_atpush = Utils.findRequiredViewAsType(source, R.id.tv_atpush, "field 'tv_atpush'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Ids and field names do not match one to one here. tb_reminder_switch feeds tbcomment_push,
    // tb_list_invisible feeds tblike_push, comment_togglebtn feeds tbfollow_push,
    // comment_people_toggle feeds tbfollow_new_push and commend_live_toggle feeds
    // tbfollow_live_push.
    target.tbcomment_push = Utils.findRequiredViewAsType(source, R.id.tb_reminder_switch, "field 'tbcomment_push'", ToggleButton.class);
    target.rlReminderSwitch = Utils.findRequiredViewAsType(source, R.id.rl_reminder_switch, "field 'rlReminderSwitch'", RelativeLayout.class);
    target.tblike_push = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tblike_push'", ToggleButton.class);
    target.rlListInvisible = Utils.findRequiredViewAsType(source, R.id.rl_list_invisible, "field 'rlListInvisible'", RelativeLayout.class);
    target.tbfollow_push = Utils.findRequiredViewAsType(source, R.id.comment_togglebtn, "field 'tbfollow_push'", ToggleButton.class);
    target.tbfollow_new_push = Utils.findRequiredViewAsType(source, R.id.comment_people_toggle, "field 'tbfollow_new_push'", ToggleButton.class);
    target.recommendVideoeToggle = Utils.findRequiredViewAsType(source, R.id.recommend_videoe_toggle, "field 'recommendVideoeToggle'", ToggleButton.class);
    target.tbfollow_live_push = Utils.findRequiredViewAsType(source, R.id.commend_live_toggle, "field 'tbfollow_live_push'", ToggleButton.class);
    target.tbmsg_push = Utils.findRequiredViewAsType(source, R.id.private_msg_toggle, "field 'tbmsg_push'", ToggleButton.class);
    target.atpush_togglebtn = Utils.findRequiredViewAsType(source, R.id.atpush_togglebtn, "field 'atpush_togglebtn'", ToggleButton.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvBlack = Utils.findRequiredViewAsType(source, R.id.rv_black, "field 'rvBlack'", RelativeLayout.class);
    target.rvBlackRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rv_black_recommend_video, "field 'rvBlackRecommendVideo'", RelativeLayout.class);
    target.rvBlackCommendLive = Utils.findRequiredViewAsType(source, R.id.rv_black_commend_live, "field 'rvBlackCommendLive'", RelativeLayout.class);
    target.rvBlackPrivateMsg = Utils.findRequiredViewAsType(source, R.id.rv_black_private_msg, "field 'rvBlackPrivateMsg'", RelativeLayout.class);
    target.rv_at_push = Utils.findRequiredViewAsType(source, R.id.rv_at_push, "field 'rv_at_push'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyManagerActivity target = this.target;
    // A second call throws instead of running again. The target is dropped first, so this object
    // no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are released, any read of these fields after unbind sees null.
    target.titleTxt = null;
    target.tv_atpush = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tbcomment_push = null;
    target.rlReminderSwitch = null;
    target.tblike_push = null;
    target.rlListInvisible = null;
    target.tbfollow_push = null;
    target.tbfollow_new_push = null;
    target.recommendVideoeToggle = null;
    target.tbfollow_live_push = null;
    target.tbmsg_push = null;
    target.atpush_togglebtn = null;
    target.rvBlackMenu = null;
    target.rvBlack = null;
    target.rvBlackRecommendVideo = null;
    target.rvBlackCommendLive = null;
    target.rvBlackPrivateMsg = null;
    target.rv_at_push = null;
  }
}
