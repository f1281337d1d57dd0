/*
 * Event that holds a VideoInfo in a public, mutable field named bean.
 */
package com.dallalio.live.event;

import com.dallalio.live.entity.response.VideoInfo;

public class BuyVideoByDouDouEnent {
    public VideoInfo bean;

    public BuyVideoByDouDouEnent(VideoInfo bean) {
        this.bean = bean;
    }
}
