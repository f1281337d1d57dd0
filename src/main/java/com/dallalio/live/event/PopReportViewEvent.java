/*
 * BaseEvent with three constructors: one for a video with a position, one for an author, and one
 * for a comment id. Any field a constructor does not set keeps its default.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.AuthorInfo;
import com.dallalio.live.entity.response.VideoInfo;

public class PopReportViewEvent extends BaseEvent {
    public int pos = -1;
    public String type;
    public int from;

    public String commentId = "";

    public VideoInfo videoInfo;
    public AuthorInfo authorInfo;


    public PopReportViewEvent(String type, int from, int pos, VideoInfo videoInfo) {
        this.type = type;
        this.from = from;
        this.pos = pos;
        this.videoInfo = videoInfo;
    }

    /**
     * Here pos stays -1, commentId stays "" and videoInfo stays null.
     */
    public PopReportViewEvent(String type, int from, AuthorInfo authorInfo) {
        this.type = type;
        this.from = from;
        this.authorInfo = authorInfo;
    }

    /**
     * Here from stays 0, pos stays -1, and both videoInfo and authorInfo stay null.
     */
    public PopReportViewEvent(String type, String commentId) {
        this.type = type;
        this.commentId = commentId;
    }
}
