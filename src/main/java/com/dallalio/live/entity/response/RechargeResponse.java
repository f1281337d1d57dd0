/*
 * Read-only record of one recharge order; all three values stay strings as received, so any
 * arithmetic on money or bean_num needs parsing first.
 */
package com.dallalio.live.entity.response;

/**
 * A recharge order (Recharge.getOrders).
 */
public class RechargeResponse {
    private String bean_num; // 到账数
    private String money; // 支付金额
    private String create_time;

    public String getBean_num() {
        return bean_num;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
