package com.dallalio.live.entity.response;

/**
 * Recharge.create: the created recharge order.
 */
public class PaymentOrderNoResponse {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
