package com.dallalio.live.entity.response.socket;

/**
 * Frame "livePay": answer to payByLive. code is sent as a string: "0" paid, "1005" not enough
 * balance, "1008" charge failed.
 */
public class LivePay {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
