/*
 * A viewer record of two strings; user_id has a setter and avatar does not, so only the id can
 * change through these methods.
 */
package com.dallalio.live.entity.response.bean;

/**
 * One viewer of the onlineAudience reply.
 */
public class OnlineAudienceBean {
    private String user_id;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
