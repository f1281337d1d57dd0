package com.dallalio.live.entity.response;

/**
 * Which WeChat mini program a web page asks to open.
 */
public class WxXiaoChengxu {
    // 原始 id
    private String userName;
    private String path;
    // 0 正式版, 1 开发版, 2 体验版
    private int miniProgramType;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }
}
