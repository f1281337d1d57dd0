/*
 * Immutable event reporting a play count for the item at position, tagged with a type string; the
 * count is kept as a string, not a number.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 播放视频
 */

public class UpdatePlayNumsEvent extends BaseEvent {

    private int position;
    private String type;
    private String playNums;


    public UpdatePlayNumsEvent(int position, String type, String playNums) {
        this.position = position;
        this.type = type;
        this.playNums = playNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getPlayNums() {
        return playNums;
    }
}
