/*
 * Event holding one flag string, set at construction and only read through getFlag afterwards.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 收藏歌曲
 */

public class UpdateMusicCollect extends BaseEvent {

    private String flag;

    public UpdateMusicCollect(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
