/*
 * A manager record of three strings with getters only; no setter exists, so these methods cannot
 * change a bean once built.
 */
package com.dallalio.live.entity.response.bean;

/**
 * One room manager of Room.manageList.
 */
public class ManageListBean {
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
