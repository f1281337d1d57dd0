/*
 * BaseEvent carrying a tag, a position, an isFollow int and two optional count strings. It has
 * getters but no setters, so the values are fixed once it is built.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class CommentEvent extends BaseEvent {
    private String tag;
    private int pos;
    private int isFollow;
    private String playNum;
    private String colloectNums;

    /**
     * Short form that leaves playNum and colloectNums null, so their getters return null for
     * events built here.
     */
    public CommentEvent(int pos, String tag, int isFollow) {
        this.pos = pos;
        this.tag = tag;
        this.isFollow = isFollow;
    }

    public CommentEvent(int pos, String tag, int isFollow, String playNum, String colloectNums) {
        this.pos = pos;
        this.tag = tag;
        this.isFollow = isFollow;
        this.playNum = playNum;
        this.colloectNums = colloectNums;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getTag() {
        return tag;
    }

    public int getPos() {
        return pos;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getColloectNums() {
        return colloectNums;
    }
}
