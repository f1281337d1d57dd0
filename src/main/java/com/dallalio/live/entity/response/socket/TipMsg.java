package com.dallalio.live.entity.response.socket;

/**
 * Frame "tipMsg": a notice for the user; code 1005 means the balance is too low.
 */
public class TipMsg {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
