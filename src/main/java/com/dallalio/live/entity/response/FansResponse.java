package com.dallalio.live.entity.response;

/**
 * One user of fansList, messageFollowList and Friends.getFriendsList.
 */
public class FansResponse {
    private String user_id;
    private String nickname;
    private String avatar;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
