/*
 * Lists the users who guard an anchor, each with tier name and expiry date, plus a follow flag
 * that is the only field the client can change after parsing; the list sits under the reply's data
 * key.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Reply of Guard.getGuardList, read whole, not wrapped in BaseResponse.
 */
public class GuardListInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        /**
         * Kept as a string, unlike the int is_follow of FansResponse, so compare it as text.
         */
        private String is_follow;
        private String nickname;
        private String avatar;
        private String guard_name; // 守护档位
        private String expire; // 到期日

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGuard_name() {
            return guard_name;
        }

        public String getExpire() {
            return expire;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
