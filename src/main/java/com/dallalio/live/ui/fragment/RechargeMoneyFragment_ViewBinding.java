/*
 * Connects RechargeMoneyFragment's annotated fields to views found by id in source, and routes
 * clicks on six of those views to onViewClicked. The constructor looks up each view, checks its
 * type and stores it on the fragment. For the clickable ones it also keeps the view in a field
 * here and attaches a debouncing listener. unbind reverses this and may run only once: it clears
 * the fragment's fields and detaches the listeners through the views kept here.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.widget.ShiftyTextview;

public class RechargeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call detects this and throws.
   */
  private RechargeMoneyFragment target;

  /**
   * The six clickable views are kept here only so that unbind can remove their listeners.
   */
  private View recordRechargeView;
  private View chongzhiView;
  private View checkboxView;
  private View agreementView;
  private View rechargeView;
  private View consumerDetailsView;

  @UiThread
  public RechargeMoneyFragment_ViewBinding(final RechargeMoneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from source or the view has a different type.
    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    // Clickable views are looked up in two steps, so the plain View can be kept for unbind while
    // the typed cast goes to the fragment field.
    view = Utils.findRequiredView(source, R.id.tv_record_recharge, "field 'tvRecordRecharge' and method 'onViewClicked'");
    target.tvRecordRecharge = Utils.castView(view, R.id.tv_record_recharge, "field 'tvRecordRecharge'", TextView.class);
    recordRechargeView = view;
    // DebouncingOnClickListener ignores repeated clicks that land in quick succession, then passes
    // the clicked view to onViewClicked, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid, and further down the income label and the balance view, are bound without any
    // listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onViewClicked'");
    target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    view = Utils.findRequiredView(source, R.id.text_consumerDetails, "field 'text_consumerDetails' and method 'onViewClicked'");
    target.text_consumerDetails = Utils.castView(view, R.id.text_consumerDetails, "field 'text_consumerDetails'", TextView.class);
    consumerDetailsView = view;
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
    RechargeMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later call even
    // if this one fails partway.
    this.target = null;

    target.consRechargeMoney = null;
    target.tvRecordRecharge = null;
    target.recyclerview = null;
    target.tvChongzhi = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.txtRecharge = null;
    target.textIncome = null;
    target.textMoney = null;
    target.text_consumerDetails = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer hold it after unbind.
    recordRechargeView.setOnClickListener(null);
    recordRechargeView = null;
    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    consumerDetailsView.setOnClickListener(null);
    consumerDetailsView = null;
  }
}
