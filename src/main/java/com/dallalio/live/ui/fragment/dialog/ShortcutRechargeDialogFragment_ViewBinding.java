/*
 * Wires ShortcutRechargeDialogFragment to its inflated layout. The constructor looks up six views
 * by id and stores them in the fragment's fields. It sends clicks on five views to onViewClicked.
 * unbind reverses all of this, and it works only once. Each clickable view is also kept here so
 * its listener can be removed later.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class ShortcutRechargeDialogFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as already cleared.
     */
    private ShortcutRechargeDialogFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View llAlipayView;
    private View llWechatView;
    private View tvTelephoneView;
    private View tvPayView;
    private View ivCloseChargeView;

    @UiThread
    public ShortcutRechargeDialogFragment_ViewBinding(final ShortcutRechargeDialogFragment target, View source) {
        this.target = target;

        // Views that only need a field use the typed lookup. A missing id or wrong type throws
        // IllegalStateException, naming the field in the message.
        target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
        target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
        View view;
        // Clickable views are found once and then cast, so the same view gets both the field and
        // the listener. The description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
        target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        llAlipayView = view;
        // DebouncingOnClickListener swallows rapid repeat clicks across all bound views, so a
        // double tap cannot post a pay event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
        target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        llWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
        target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        tvTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close icon has no field in the fragment, only a click handler.
        view = Utils.findRequiredView(source, R.id.iv_close_charge, "method 'onViewClicked'");
        ivCloseChargeView = view;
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
        ShortcutRechargeDialogFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment outlive its views without holding them.
        target.tvGoldBalance = null;
        target.rlvRecharge = null;
        target.llAlipay = null;
        target.llWechat = null;
        target.tvTelephone = null;
        target.tvPay = null;

        // Removing the listeners stops the views from referencing the fragment.
        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
        llWechatView.setOnClickListener(null);
        llWechatView = null;
        tvTelephoneView.setOnClickListener(null);
        tvTelephoneView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        ivCloseChargeView.setOnClickListener(null);
        ivCloseChargeView = null;
    }
}
