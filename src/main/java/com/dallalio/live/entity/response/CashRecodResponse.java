package com.dallalio.live.entity.response;

/**
 * One entry of Millet.getCashLogs (提现记录).
 */
public class CashRecodResponse {
}
