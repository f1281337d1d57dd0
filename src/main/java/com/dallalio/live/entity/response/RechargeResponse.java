package com.dallalio.live.entity.response;

/**
 * A recharge order (Recharge.getOrders).
 */
public class RechargeResponse {
}
