package com.dallalio.live.entity.response;

/**
 * Payload of Millet.cash (米豆兑换).
 */
public class CashAccountResponse {
}
