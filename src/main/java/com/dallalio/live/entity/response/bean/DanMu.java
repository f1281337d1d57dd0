package com.dallalio.live.entity.response.bean;

import android.graphics.drawable.Drawable;

/**
 * One danmaku line built from a type "2" chat message: sender, text, level and the sender's
 * avatar, already loaded and cropped to a circle.
 */
public class DanMu {
    private String user_id;
    private String nice_name;
    private String content;
    private String level;
    private Drawable avatar;

    public DanMu(String user_id, String nice_name, String content, String level, Drawable avatar) {
        this.user_id = user_id;
        this.nice_name = nice_name;
        this.content = content;
        this.level = level;
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }

    public Drawable getAvatar() {
        return avatar;
    }
}
