/*
 * Event carrying video counters for a tagged item, built by one of four constructors that each
 * fill a different subset of fields. Fields a constructor skips keep their defaults, null for the
 * strings and videoInfo and 0 for pos and from, so receivers must know which form was sent.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoInfo;

public class UpdateZanNumsEvent extends BaseEvent {

    public String tag;
    public String zanNums;
    public String commentNums;
    public String shareNums;
    public String playNums;
    public String isZan;
    private int pos;
    private VideoInfo videoInfo;
    private int from;

    public int getFrom() {
        return from;
    }

    /**
     * Like form: for example ("t", "1", "20", 3) sets isZan "1", zanNums "20" and pos 3; here
     * isZan comes before zanNums.
     */
    public UpdateZanNumsEvent(String tag, String isZan, String zanNums, int pos) {
        this.isZan = isZan;
        this.tag = tag;
        this.zanNums = zanNums;
        this.pos = pos;
    }

    /**
     * Only this form sets videoInfo and from; tag and all counts stay null.
     */
    public UpdateZanNumsEvent(VideoInfo videoInfo, int from) {
        this.videoInfo = videoInfo;
        this.from = from;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Full form; the order is tag, play count, zan count, isZan, comment count, share count, pos,
     * so zanNums now precedes isZan, unlike the four-argument form.
     */
    public UpdateZanNumsEvent(String tag, String playNums, String zanNums, String isZan, String commentNums, String shareNums, int pos) {
        this.isZan = isZan;
        this.tag = tag;
        this.zanNums = zanNums;
        this.pos = pos;
        this.commentNums = commentNums;
        this.shareNums = shareNums;
        this.playNums = playNums;
    }

    public UpdateZanNumsEvent(String tag, String playNums, String commentNums, String shareNums, int pos) {
        this.tag = tag;
        this.playNums = playNums;
        this.commentNums = commentNums;
        this.shareNums = shareNums;
        this.pos = pos;
    }


    public String getZanNums() {
        return zanNums;
    }

    public String getIsZan() {
        return isZan;
    }

    public int getPos() {
        return pos;
    }

    public String getCommentNums() {
        return commentNums;
    }


    public String getShareNums() {
        return shareNums;
    }


    public String getPlayNums() {
        return playNums;
    }


    public String getTag() {
        return tag;
    }
}
