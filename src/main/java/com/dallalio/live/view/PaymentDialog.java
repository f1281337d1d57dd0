/*
 * Builds a bottom-sheet dialog from dialog_payment with two payment rows and a cancel text. The
 * constructor pins the window to the bottom at full width with a slide animation; setAliPay and
 * setWxPay attach caller listeners and return this for chaining.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dallalio.live.R;

/**
 * 底部弹出的支付方式选择：支付宝、微信、取消。
 * 只负责让用户选方式，选中后做什么（发起支付、关闭弹框）由调用方的监听决定。
 */
public class PaymentDialog extends AppCompatDialog {

    private final View mLlAliPay;
    private final View mLlWxPay;

    public PaymentDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_payment, null);
        setContentView(contentView);
        mLlAliPay = contentView.findViewById(R.id.ll_alipay);
        mLlWxPay = contentView.findViewById(R.id.ll_wxpay);
        // Cancel is the only control that dismisses on its own; the payment rows do only what
        // their listeners do.
        contentView.findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        // The window attributes are set in the constructor, so the first show already uses bottom
        // gravity, full width and the slide-in animation.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.BottomToTopAnim);
        }
    }

    /** 选支付宝 */
    public PaymentDialog setAliPay(View.OnClickListener listener) {
        mLlAliPay.setOnClickListener(listener);
        return this;
    }

    /** 选微信 */
    public PaymentDialog setWxPay(View.OnClickListener listener) {
        mLlWxPay.setOnClickListener(listener);
        return this;
    }
}
