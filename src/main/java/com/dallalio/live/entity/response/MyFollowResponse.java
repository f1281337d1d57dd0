package com.dallalio.live.entity.response;

/**
 * Follow.currentFollow. Follow.followList returns a list of its ListBean.
 */
public class MyFollowResponse {

    /**
     * One followed entry of Follow.followList.
     */
    public static class ListBean {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
