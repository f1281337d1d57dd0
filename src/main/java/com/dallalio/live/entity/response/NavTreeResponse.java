package com.dallalio.live.entity.response;

import java.util.List;

/**
 * An entry of the live rank strip (Room.getNavTree). The live lists turn the entries back into
 * JSON with fastjson, which writes a field only through its getter, and parse them into
 * HotLiveAllList; a field added here therefore needs a getter.
 */
public class NavTreeResponse {
    private String title; // 榜单名，如 "魅力榜"
    private List<String> avatars; // 榜单前几名的头像
    private String jump; // 点击跳转地址（JsToJumpUtil）

    public String getTitle() {
        return title;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public String getJump() {
        return jump;
    }
}
