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
    private String play_sum;
    private String zan_sum;
    private String is_zan;
    private String title; // 视频描述
    private String nickname; // 作者昵称
    private String video_url; // 播放地址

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
