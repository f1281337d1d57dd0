package com.dallalio.live.entity.response;

/**
 * Reply of User.doUserCancel, read whole, not wrapped in BaseResponse.
 */
public class DoUserCancelInfo {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
