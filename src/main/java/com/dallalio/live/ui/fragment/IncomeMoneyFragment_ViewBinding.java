/*
 * Binds IncomeMoneyFragment's fields to views in its layout and sends taps on five of them to
 * onViewClicked. The clickable views are kept in this class's own fields as well as in the
 * fragment's, so unbind can still reach them to remove their listeners after clearing the
 * fragment. Each listener is a ButterKnife DebouncingOnClickListener, which drops a further click
 * that arrives before the first one has been handled. An instance serves one bind-unbind cycle; a
 * second unbind throws.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.widget.ShiftyTextview;

public class IncomeMoneyFragment_ViewBinding implements Unbinder {
  private IncomeMoneyFragment target;

  /**
   * Held apart from the fragment's fields so unbind can detach the listeners after the fragment's
   * references are gone.
   */
  private View textSettlementView;
  private View rvVideoIncomeGuziView;
  private View rvLiveIncomeGuziView;
  private View rvOtherIncomeGuziView;
  private View rvOtherGuzijiesuanView;

  @UiThread
  public IncomeMoneyFragment_ViewBinding(final IncomeMoneyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first and then cast for the field, so
    // the listener goes on that same view.
    View view;
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    // The description names both the field and the method, so a missing view reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.text_settlement, "field 'textSettlement' and method 'onViewClicked'");
    target.textSettlement = Utils.castView(view, R.id.text_settlement, "field 'textSettlement'", TextView.class);
    textSettlementView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and type-checked in one call.
    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    target.countGuzi = Utils.findRequiredViewAsType(source, R.id.count_guzi, "field 'countGuzi'", TextView.class);
    target.countBeanTv = Utils.findRequiredViewAsType(source, R.id.count_bean_tv, "field 'countBeanTv'", TextView.class);
    target.yueGuzi = Utils.findRequiredViewAsType(source, R.id.yue_guzi, "field 'yueGuzi'", TextView.class);
    target.beanBalanceTv = Utils.findRequiredViewAsType(source, R.id.bean_balance_tv, "field 'beanBalanceTv'", TextView.class);
    target.freezeGuzi = Utils.findRequiredViewAsType(source, R.id.freeze_guzi, "field 'freezeGuzi'", TextView.class);
    target.tvDongjieBean = Utils.findRequiredViewAsType(source, R.id.tv_dongjie_bean, "field 'tvDongjieBean'", TextView.class);
    target.ivBean = Utils.findRequiredViewAsType(source, R.id.iv_bean, "field 'ivBean'", ImageView.class);
    target.videoIncomeBean = Utils.findRequiredViewAsType(source, R.id.video_income_bean, "field 'videoIncomeBean'", TextView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.tvVideoIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_video_income_guzi, "field 'tvVideoIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi' and method 'onViewClicked'");
    target.rvVideoIncomeGuzi = Utils.castView(view, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi'", RelativeLayout.class);
    rvVideoIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_live_income_guzi, "field 'ivLiveIncomeGuzi'", ImageView.class);
    target.liveIncomeBean = Utils.findRequiredViewAsType(source, R.id.live_income_bean, "field 'liveIncomeBean'", TextView.class);
    target.ivArrorLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arror_live_income_guzi, "field 'ivArrorLiveIncomeGuzi'", ImageView.class);
    target.tvLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_live_income_guzi, "field 'tvLiveIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi' and method 'onViewClicked'");
    target.rvLiveIncomeGuzi = Utils.castView(view, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi'", RelativeLayout.class);
    rvLiveIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_other_income_guzi, "field 'ivOtherIncomeGuzi'", ImageView.class);
    target.otherIncomeBean = Utils.findRequiredViewAsType(source, R.id.other_income_bean, "field 'otherIncomeBean'", TextView.class);
    target.ivArrowOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arrow_other_income_guzi, "field 'ivArrowOtherIncomeGuzi'", ImageView.class);
    target.tvOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_other_income_guzi, "field 'tvOtherIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi' and method 'onViewClicked'");
    target.rvOtherIncomeGuzi = Utils.castView(view, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi'", RelativeLayout.class);
    rvOtherIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvOtherGuzijiesuan is cast to TextView here, so the cast throws if the layout gives that id
    // another view type.
    view = Utils.findRequiredView(source, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan' and method 'onViewClicked'");
    target.rvOtherGuzijiesuan = Utils.castView(view, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan'", TextView.class);
    rvOtherGuzijiesuanView = view;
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
    IncomeMoneyFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the clickable views are still reachable through
    // this class's own fields below.
    target.textIncome = null;
    target.textMoney = null;
    target.textSettlement = null;
    target.consRechargeMoney = null;
    target.countGuzi = null;
    target.countBeanTv = null;
    target.yueGuzi = null;
    target.beanBalanceTv = null;
    target.freezeGuzi = null;
    target.tvDongjieBean = null;
    target.ivBean = null;
    target.videoIncomeBean = null;
    target.ivArrow1 = null;
    target.tvVideoIncomeGuzi = null;
    target.rvVideoIncomeGuzi = null;
    target.ivLiveIncomeGuzi = null;
    target.liveIncomeBean = null;
    target.ivArrorLiveIncomeGuzi = null;
    target.tvLiveIncomeGuzi = null;
    target.rvLiveIncomeGuzi = null;
    target.ivOtherIncomeGuzi = null;
    target.otherIncomeBean = null;
    target.ivArrowOtherIncomeGuzi = null;
    target.tvOtherIncomeGuzi = null;
    target.rvOtherIncomeGuzi = null;
    target.rvOtherGuzijiesuan = null;

    // Removing each listener drops the view's reference to target, so a later tap cannot call
    // onViewClicked on a fragment whose view fields are null.
    textSettlementView.setOnClickListener(null);
    textSettlementView = null;
    rvVideoIncomeGuziView.setOnClickListener(null);
    rvVideoIncomeGuziView = null;
    rvLiveIncomeGuziView.setOnClickListener(null);
    rvLiveIncomeGuziView = null;
    rvOtherIncomeGuziView.setOnClickListener(null);
    rvOtherIncomeGuziView = null;
    rvOtherGuzijiesuanView.setOnClickListener(null);
    rvOtherGuzijiesuanView = null;
  }
}
