package com.dallalio.live.entity.response;

/**
 * ThirdOrder.unifiedorder for WeChat pay.
 */
public class WxPayResponse {
}
