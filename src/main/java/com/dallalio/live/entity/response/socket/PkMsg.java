package com.dallalio.live.entity.response.socket;

/**
 * Frame "pkMsg": only msg is read and shown as a toast.
 */
public class PkMsg {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
