/*
 * Describes one user who followed the current user, with the time of the follow and whether it is
 * followed back.
 */
package com.dallalio.live.entity.response;

/**
 * One entry of Message.getList (消息关注).
 */
public class FollowResponse {
    private String send_uid; // 关注我的用户
    private String nickname;
    private String avatar;
    private String create_time;
    private String is_follow; // 我是否已关注他（回关），1 是

    public String getSend_uid() {
        return send_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * The only setter, so is_follow is the one field the client changes after parsing; it takes
     * text, not an int.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
