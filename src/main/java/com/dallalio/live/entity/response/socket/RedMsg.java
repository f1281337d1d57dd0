/*
 * Typed payload for the red-packet frame; only the sender's user_id is mapped, nested under
 * user_info. When user_info is absent, getUser_info() returns null, so reading the id needs a null
 * check first.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "redpacketData". user_info may be absent.
 */
public class RedMsg extends BaseSocket<RedMsg.DataBean> {
    public static class DataBean {
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBean {
            private String user_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
