package com.dallalio.live.entity.response.socket;

/**
 * Frame "kicking": user_id is the user kicked out. This frame has no user_info.
 */
public class Kicking extends BaseSocket<Kicking.DataBean> {
    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
