package com.dallalio.live.entity.response.bean;

/**
 * One guard of the room (guardList reply).
 */
public class GuardListBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
