package com.dallalio.live.entity.response.bean;

/**
 * Data of the getLiveIncome reply (Room.liveIncome): the summary the anchor sees when a live ends.
 */
public class LiveIncomeBean {
    /** 直播时长，如 "01:20:05" */
    private String duration;
    /** 观看人数 */
    private String audience;
    /** 本场收益 */
    private String millet;
    /** 新增粉丝 */
    private String fans;

    public String getDuration() {
        return duration;
    }

    public String getAudience() {
        return audience;
    }

    public String getMillet() {
        return millet;
    }

    public String getFans() {
        return fans;
    }
}
