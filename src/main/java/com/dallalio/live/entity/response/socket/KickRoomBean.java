package com.dallalio.live.entity.response.socket;

/**
 * Frame "kickRoom": the viewer is sent out of the room; msg is shown to them.
 */
public class KickRoomBean extends BaseSocket<KickRoomBean.DataBean> {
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
