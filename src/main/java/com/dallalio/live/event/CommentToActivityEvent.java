/*
 * BaseEvent pairing a VideoComment with an int index. Both are public fields, set by the
 * constructor and writable afterwards.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoComment;

public class CommentToActivityEvent extends BaseEvent {
    public VideoComment comment;
    public int index;

    public CommentToActivityEvent(VideoComment comment, int index) {
        this.comment = comment;
        this.index = index;
    }
}
