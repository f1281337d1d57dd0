package com.dallalio.live.entity.response;

/**
 * One entry of Message.getList (消息关注).
 */
public class FollowResponse {
    private String user_id; // 关注我的用户
    private String nickname;
    private String avatar;
    private String create_time;

    public String getUser_id() {
        return user_id;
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
}
