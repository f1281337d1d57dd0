package com.dallalio.live.entity.response;

/**
 * Payload of Common.sendSmsCode.
 */
public class BindPhoneResponse {
    private int limit; // 重新发送前的倒计时（秒）

    public int getLimit() {
        return limit;
    }
}
