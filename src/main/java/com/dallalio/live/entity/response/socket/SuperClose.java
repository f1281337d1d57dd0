package com.dallalio.live.entity.response.socket;

/**
 * Frame "superClose": an admin closed the room; msg is shown to the user.
 */
public class SuperClose extends BaseSocket<SuperClose.DataBean> {
    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
