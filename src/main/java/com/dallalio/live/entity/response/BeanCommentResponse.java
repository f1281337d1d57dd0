/*
 * One earnings log line: the source title, the amount as text, and the creation time.
 */
package com.dallalio.live.entity.response;

/**
 * One entry of Millet.logs (米豆明细).
 */
public class BeanCommentResponse {
    private String title; // 收益来源
    private String millet; // 收益数
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getMillet() {
        return millet;
    }

    public String getCreate_time() {
        return create_time;
    }
}
