/*
 * One read-only rank row. rank is an int while total_bean is a string, so a missing rank reads 0
 * and a missing total_bean reads null.
 */
package com.dallalio.live.entity.response;

/**
 * A row of a video's reward rank (Video.getRewardRank).
 */
public class RewardRankResponse {
    private int rank;
    private String user_id;
    private String nickname;
    private String avatar;
    private String total_bean;

    public int getRank() {
        return rank;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTotal_bean() {
        return total_bean;
    }
}
