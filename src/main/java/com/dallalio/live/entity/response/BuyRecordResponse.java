package com.dallalio.live.entity.response;

/**
 * One entry of Vip.order (购买记录).
 */
public class BuyRecordResponse {
}
