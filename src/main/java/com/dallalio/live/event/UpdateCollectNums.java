/*
 * Immutable event reporting a collect count for the item at position, tagged with a type string
 * that receivers interpret; all three values are set only in the constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 收藏视频
 */

public class UpdateCollectNums extends BaseEvent {

    private int position;
    private String type;
    private String collectNums;


    public UpdateCollectNums(int position, String type, String collectNums) {
        this.position = position;
        this.type = type;
        this.collectNums = collectNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getCollectNums() {
        return collectNums;
    }
}
