package com.dallalio.live.entity.response;

/**
 * ThirdOrder.unifiedorder for Alipay: the signed order string the Alipay SDK takes.
 */
public class AliPayResponse {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
