/*
 * Author profile holder with nickname, avatar, signature and id, the follow state, and counts of
 * follows, fans, likes, works and liked videos.
 */
package com.dallalio.live.entity.response;

/**
 * Payload of Personal.getHomeInfo (作者主页信息); AuthorChangeUIEvent and PopReportViewEvent carry it.
 */
public class AuthorInfo {
    private String nickname;
    private String avatar;
    private String sign; // 签名
    /**
     * All the counts are Strings, so any arithmetic on them needs parsing first.
     */
    private String follow_num_str; // 关注数
    private String fans_num_str; // 粉丝数
    private String like_num_str; // 获赞数
    private String user_id;
    private String is_follow; // "1" 已关注
    private String video_num; // 作品数
    private String like_video_num; // 喜欢的视频数

    public String getUser_id() {
        return user_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * is_follow is the only field with a setter, so after a follow toggle the new state can be
     * written into this object in place.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getLike_video_num() {
        return like_video_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSign() {
        return sign;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public String getLike_num_str() {
        return like_num_str;
    }
}
