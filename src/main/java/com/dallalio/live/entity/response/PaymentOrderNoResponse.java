package com.dallalio.live.entity.response;

/**
 * Recharge.create: the created recharge order.
 */
public class PaymentOrderNoResponse {
}
