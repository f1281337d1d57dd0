/*
 * Binds MySetActivity's views for Butter Knife. The constructor looks up each annotated view by id
 * in a source view and writes it straight into the activity's matching field, and unbind sets
 * those fields back to null. Every lookup is required, so the activity's layout must already be
 * set when binding runs, or it fails at once. The target reference is the only state, and it also
 * guards against unbinding twice.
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

public class MySetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private MySetActivity target;

  @UiThread
  public MySetActivity_ViewBinding(MySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySetActivity_ViewBinding(MySetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view cannot be cast to
    // the given class, and the quoted string names the field in that error. The fields are
    // assigned directly, which is why they cannot be private in the activity.
    target.ivArrowPersonalData = Utils.findRequiredViewAsType(source, R.id.iv_arrow_personal_data, "field 'ivArrowPersonalData'", ImageView.class);
    target.rvPersonalData = Utils.findRequiredViewAsType(source, R.id.rv_personal_data, "field 'rvPersonalData'", RelativeLayout.class);
    target.ivArrowSafe = Utils.findRequiredViewAsType(source, R.id.iv_arrow_safe, "field 'ivArrowSafe'", ImageView.class);
    target.rvSafe = Utils.findRequiredViewAsType(source, R.id.rv_safe, "field 'rvSafe'", RelativeLayout.class);
    target.rvNotifyManager = Utils.findRequiredViewAsType(source, R.id.rv_notify_manager, "field 'rvNotifyManager'", RelativeLayout.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.rvClearCache = Utils.findRequiredViewAsType(source, R.id.rv_clear_cache, "field 'rvClearCache'", RelativeLayout.class);
    target.rvCheckNew = Utils.findRequiredViewAsType(source, R.id.rv_check_new, "field 'rvCheckNew'", RelativeLayout.class);
    target.rvAboutUs = Utils.findRequiredViewAsType(source, R.id.rv_about_us, "field 'rvAboutUs'", RelativeLayout.class);
    target.rnVideoManager = Utils.findRequiredViewAsType(source, R.id.rn_video_manager, "field 'rnVideoManager'", RelativeLayout.class);
    target.btnLoginout = Utils.findRequiredViewAsType(source, R.id.btn_loginout, "field 'btnLoginout'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
    target.rvFeedBack = Utils.findRequiredViewAsType(source, R.id.rv_feedBack, "field 'rvFeedBack'", RelativeLayout.class);
    target.updateArrow = Utils.findRequiredViewAsType(source, R.id.update_arrow, "field 'updateArrow'", ImageView.class);
  }

  /**
   * Must be called at most once: the first call clears the target reference, so a second call
   * throws IllegalStateException. Nulling every view field drops the activity's references to its
   * views after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    MySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowPersonalData = null;
    target.rvPersonalData = null;
    target.ivArrowSafe = null;
    target.rvSafe = null;
    target.rvNotifyManager = null;
    target.tvClearCache = null;
    target.rvClearCache = null;
    target.rvCheckNew = null;
    target.rvAboutUs = null;
    target.rnVideoManager = null;
    target.btnLoginout = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.version_code = null;
    target.tbListInvisible = null;
    target.toolbar = null;
    target.rvBlackMenu = null;
    target.rvManageMenu = null;
    target.rvFeedBack = null;
    target.updateArrow = null;
  }
}
