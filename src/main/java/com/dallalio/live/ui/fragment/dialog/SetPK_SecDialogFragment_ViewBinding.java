/*
 * Binds SetPK_SecDialogFragment's fields to views under the given root. Each field is looked up as
 * a required view of its expected type, and the back icon and send button also get debouncing
 * click listeners that call the fragment's onViewClicked. unbind nulls all twelve fields and
 * detaches both listeners; calling it a second time throws.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SetPK_SecDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what makes a repeated unbind throw
   * IllegalStateException.
   */
  private SetPK_SecDialogFragment target;

  private View ivBackClickView;
  private View btnSendPkClickView;

  @UiThread
  public SetPK_SecDialogFragment_ViewBinding(final SetPK_SecDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the layout lacks the id or the view has a
    // different type, so the layout must contain every bound id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRuleinfo = Utils.findRequiredViewAsType(source, R.id.ll_ruleinfo, "field 'llRuleinfo'", LinearLayout.class);
    target.llPkrecord = Utils.findRequiredViewAsType(source, R.id.ll_pkrecord, "field 'llPkrecord'", LinearLayout.class);
    target.llPkAllpeople = Utils.findRequiredViewAsType(source, R.id.ll_pk_allpeople, "field 'llPkAllpeople'", RelativeLayout.class);
    target.llPkFriedn = Utils.findRequiredViewAsType(source, R.id.ll_pk_friedn, "field 'llPkFriedn'", LinearLayout.class);
    // One local is reused for both clickable views, and each is copied to its own field before
    // being reassigned so that unbind can still reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
    target.btnSendPk = Utils.castView(view, R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
    btnSendPkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text01, "field 'tvText01'", TextView.class);
    target.webViewRuleinfo = Utils.findRequiredViewAsType(source, R.id.webView_ruleinfo, "field 'webViewRuleinfo'", WebView.class);
    target.webViewPkrecord = Utils.findRequiredViewAsType(source, R.id.webView_pkrecord, "field 'webViewPkrecord'", WebView.class);
    target.pkfriendlist = Utils.findRequiredViewAsType(source, R.id.pkfriendlist, "field 'pkfriendlist'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPK_SecDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llRuleinfo = null;
    target.llPkrecord = null;
    target.llPkAllpeople = null;
    target.llPkFriedn = null;
    target.ivBack = null;
    target.btnSendPk = null;
    target.tvText01 = null;
    target.webViewRuleinfo = null;
    target.webViewPkrecord = null;
    target.pkfriendlist = null;
    target.tvEmpty = null;

    // The listeners are detached after the fields are nulled so the views stop referring to the
    // fragment through the captured target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnSendPkClickView.setOnClickListener(null);
    btnSendPkClickView = null;
  }
}
