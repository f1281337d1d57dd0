/*
 * Plain event wrapping one VideoComment in a public field; it does not extend BaseEvent.
 */
package com.dallalio.live.event;

import com.dallalio.live.entity.response.VideoComment;

/**
 * 评论点赞
 */

public class ZanCommentAdapterEvent {

    public VideoComment comment;

    public ZanCommentAdapterEvent(VideoComment comment) {

        this.comment = comment;
    }
}
