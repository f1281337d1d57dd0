/*
 * Immutable event reporting a share count for the item at position, tagged with a type string; the
 * count stays a string exactly as passed to the constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 修改分享数量
 */

public class UpdateShareNumEvent extends BaseEvent {

    private int position;
    private String type;
    private String shareNums;


    public UpdateShareNumEvent(int position, String type, String shareNums) {
        this.position = position;
        this.type = type;
        this.shareNums = shareNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getShareNums() {
        return shareNums;
    }
}
