/*
 * Typed payload for the broadcast frame. BaseSocket's generic data field is fixed to DataBean,
 * which nests the sender as UserInfoBean next to the text content; a key missing from the frame
 * leaves its field null.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "broadCast": platform-wide broadcast. Only the sender's id and avatar are read.
 */
public class BroadCast extends BaseSocket<BroadCast.DataBean> {
    public static class DataBean {
        private UserInfoBean user_info;
        /**
         * content has a getter but no setter, so outside this class it can be set only by
         * reflective mapping such as Gson's.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBean {
            private String user_id;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
