/*
 * Event with a flag string, an item position and a reply count; position and count are fixed at
 * construction, while the flag alone has a setter and can be changed afterwards.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 更新视频的评论数
 */

public class UpdateCommentEvent extends BaseEvent {

    private String flag;
    private int pos;
    private int replyNums;


    public int getPos() {
        return pos;
    }

    public UpdateCommentEvent(String flag, int pos, int replyNums) {
        this.flag = flag;
        this.pos = pos;
        this.replyNums = replyNums;
    }


    public int getReplyNums() {
        return replyNums;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
