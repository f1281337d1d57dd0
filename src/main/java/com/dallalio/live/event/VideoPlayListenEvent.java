/*
 * Event carrying a from_way code, a list position and the VideoInfo for playback, all in public
 * fields set by the single constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoInfo;

public class VideoPlayListenEvent extends BaseEvent {

    public int from_way;
    public int pos = 0;
    public VideoInfo videoInfo;

    public VideoPlayListenEvent(int from_way, int pos, VideoInfo videoInfo) {
        this.from_way = from_way;
        this.pos = pos;
        this.videoInfo = videoInfo;
    }
}
