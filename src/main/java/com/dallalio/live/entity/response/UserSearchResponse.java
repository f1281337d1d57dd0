package com.dallalio.live.entity.response;

/**
 * A user in the search results. is_follow is updated on the client when the user is followed
 * or unfollowed elsewhere.
 */
public class UserSearchResponse {
    private String user_id;
    private int is_follow;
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

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
