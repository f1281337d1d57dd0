package com.dallalio.live.entity.response;

/**
 * One user of fansList, messageFollowList and Friends.getFriendsList. is_follow: 1 when I follow the user.
 */
public class FansResponse {
    private String user_id;
    private String nickname;
    private String avatar;
    private int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
