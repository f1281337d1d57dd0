package com.dallalio.live.entity.response;

/**
 * Payload of ThirdOrder.unifiedorder for Alipay.
 */
public class AliPayResponse {
}
