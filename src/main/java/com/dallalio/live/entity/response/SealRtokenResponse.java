package com.dallalio.live.entity.response;

/**
 * Yunxin.createUserId: the chat token, stored under "rToken".
 */
public class SealRtokenResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
