package com.dallalio.live.entity.response;

/**
 * One entry of Friends.recommend and Friends.bookslist. reason says why the user is shown (a hot
 * anchor, a contact's name).
 */
public class ContactFindFriendResponse {
    private String user_id;
    private String nickname;
    private String avatar;
    private String reason;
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

    public String getReason() {
        return reason;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
