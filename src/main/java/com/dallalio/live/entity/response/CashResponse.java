package com.dallalio.live.entity.response;

/**
 * Payload of Millet.bindAccount (绑定支付宝).
 */
public class CashResponse {
}
