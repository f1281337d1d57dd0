package com.dallalio.live.utils;

import android.app.Activity;

/**
 * 充值支付（支付宝 / 微信）。
 * 支付是外部服务，这里没有接入真正的支付 SDK：发起支付后总是按"未完成"处理，
 * 只提示用户，不会发出 PayResultEvent，余额不变。
 */
public class PaymentHelper {

    /**
     * 支付方式：1 支付宝，2 微信
     */
    public static final int ALI_PAY = 1;
    public static final int WX_PAY = 2;

    private Activity mActivity;

    public PaymentHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 发起支付
     *
     * @param id      充值档位 id
     * @param payType 1 支付宝，2 微信
     */
    public void initPay(String id, int payType) {
        String channel = payType == ALI_PAY ? "支付宝" : payType == WX_PAY ? "微信" : "";
        TLog.log("PaymentHelper: " + channel + " pay for " + id + " not completed");
        if (mActivity != null && !mActivity.isFinishing()) {
            Toasty.info(mActivity, channel + "支付未完成").show();
        }
    }

    public void onDestroy() {
        mActivity = null;
    }
}
