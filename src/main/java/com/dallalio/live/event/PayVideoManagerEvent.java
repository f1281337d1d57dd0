/*
 * BaseEvent carrying a VideoInfo plus an optional list position and a from_way value.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoInfo;

public class PayVideoManagerEvent extends BaseEvent {

    public VideoInfo videoInfo;
    public int position = -1; //视频处于播放列表中的位置,
    public int from_way;
    /**
     * Short form that leaves position at its -1 default and from_way at 0.
     */
    public PayVideoManagerEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public PayVideoManagerEvent(VideoInfo videoInfo, int position, int from_way) {
        this.videoInfo = videoInfo;
        this.position = position;
        this.from_way = from_way;
    }
}
