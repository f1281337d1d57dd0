/*
 * Holds one short video with its author, counters and the viewer's state. The counters (play_sum,
 * zan_sum, comment_sum, share_sum, collect_sum) and the flags (is_zan, is_collect, is_follow) are
 * strings with setters, so the caller can update them in place. A like or a collect changes a flag
 * and its count through two separate calls. Author name, avatar, video url and topic are
 * read-only.
 */
package com.dallalio.live.entity.response;

/**
 * A short video.
 */
public class VideoInfo {
    private String id;
    // author
    private String user_id;
    // animated cover
    private String animate_url;
    /**
     * Counts stay strings; to add one, parse, increment and write back the text with the setter,
     * e.g. "12" becomes "13".
     */
    private String play_sum;
    private String zan_sum;
    private String is_zan;
    private String title; // 视频描述
    private String nickname; // 作者昵称
    private String video_url; // 播放地址
    private String avatar; // 作者头像
    private String comment_sum;
    private String share_sum;
    private String collect_sum;
    private String is_collect;
    private String is_follow; // 是否已关注作者
    /**
     * topic_id and topic_title have no setters, so they keep the values the reply gave; either may
     * be null for a video without a topic.
     */
    private String topic_id;
    private String topic_title;

    public String getAvatar() {
        return avatar;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public void setComment_sum(String comment_sum) {
        this.comment_sum = comment_sum;
    }

    public String getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(String share_sum) {
        this.share_sum = share_sum;
    }

    public String getCollect_sum() {
        return collect_sum;
    }

    public void setCollect_sum(String collect_sum) {
        this.collect_sum = collect_sum;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * Changes only this object; other VideoInfo rows by the same author keep their own is_follow.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAnimate_url() {
        return animate_url;
    }

    public String getPlay_sum() {
        return play_sum;
    }

    public void setPlay_sum(String play_sum) {
        this.play_sum = play_sum;
    }

    public String getZan_sum() {
        return zan_sum;
    }

    public void setZan_sum(String zan_sum) {
        this.zan_sum = zan_sum;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVideo_url() {
        return video_url;
    }
}
