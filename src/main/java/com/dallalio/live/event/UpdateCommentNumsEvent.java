/*
 * Immutable event pairing a list position and a type string with a comment count; the count is
 * held as a string, so receivers parse or display it as they need.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 修改评论数量
 */

public class UpdateCommentNumsEvent extends BaseEvent {

    private int position;
    private String type;
    private String commentNums;


    public UpdateCommentNumsEvent(int position, String type, String commentNums) {
        this.position = position;
        this.type = type;
        this.commentNums = commentNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getCommentNums() {
        return commentNums;
    }
}
