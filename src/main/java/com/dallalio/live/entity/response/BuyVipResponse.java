/*
 * VIP state after a purchase, with the expiry kept as text.
 */
package com.dallalio.live.entity.response;

/**
 * Payload of Vip.buy.
 */
public class BuyVipResponse {
    private String vip_status; // "1" 为VIP
    private String vip_expire_str;

    public String getVip_status() {
        return vip_status;
    }

    public String getVip_expire_str() {
        return vip_expire_str;
    }
}
