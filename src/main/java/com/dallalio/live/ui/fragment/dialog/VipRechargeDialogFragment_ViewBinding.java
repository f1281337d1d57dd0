/*
 * Binds the dialog fragment's views. Each required view is looked up in source by ID, cast where a
 * field needs it, and stored on target. Three clickable views get listeners that all forward to
 * target.onViewClicked, which tells them apart by the view it receives. unbind undoes all of this
 * and may run only once; a second call throws.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class VipRechargeDialogFragment_ViewBinding implements Unbinder {
  private VipRechargeDialogFragment target;

  /**
   * These fields exist only so unbind can detach the click listeners. The close icon has no field
   * on target, so this is its only reference.
   */
  private View tvTelephoneView;
  private View tvPayView;
  private View ivCloseVipView;

  @UiThread
  public VipRechargeDialogFragment_ViewBinding(final VipRechargeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not found in source, and the quoted description appears
    // in the error message.
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    tvTelephoneView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // processed the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_vip, "method 'onViewClicked'");
    ivCloseVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeDialogFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that are
    // already nulled. The fields and listeners are then released so the views no longer reach the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTelephone = null;
    target.tvGoldBalance = null;
    target.tvPay = null;
    target.rlvRecharge = null;

    tvTelephoneView.setOnClickListener(null);
    tvTelephoneView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivCloseVipView.setOnClickListener(null);
    ivCloseVipView = null;
  }
}
