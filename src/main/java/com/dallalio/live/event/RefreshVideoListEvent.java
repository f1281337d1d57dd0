/*
 * BaseEvent carrying a VideoInfo, its position and a from_way int. All three are public fields set
 * together by the single constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoInfo;

public class RefreshVideoListEvent extends BaseEvent {
    public VideoInfo videoInfo;
    public int pos, from_way;

    public RefreshVideoListEvent(VideoInfo videoInfo, int pos, int from_way) {
        this.videoInfo = videoInfo;
        this.pos = pos;
        this.from_way = from_way;
}
}
