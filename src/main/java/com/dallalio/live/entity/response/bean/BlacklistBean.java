/*
 * Read-only row with three strings; each getter returns null if the reply left that key out.
 */
package com.dallalio.live.entity.response.bean;

/**
 * One blocked user of Blacklist.index.
 */
public class BlacklistBean {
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
