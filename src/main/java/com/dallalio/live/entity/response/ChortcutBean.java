package com.dallalio.live.entity.response;

/**
 * The pay mode and recharge id picked in ShortcutRechargeDialogFragment, posted in a MessageEvent.
 */
public class ChortcutBean {
    private String payMode; // "alipay" 或 "wechat"
    private String recharge; // 充值档位 id

    public ChortcutBean(String payMode, String recharge) {
        this.payMode = payMode;
        this.recharge = recharge;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRecharge() {
        return recharge;
    }
}
