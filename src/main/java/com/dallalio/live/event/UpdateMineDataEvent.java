/*
 * Event that may carry a VideoInfo; the no-argument constructor leaves it null, so receivers need
 * to check getVideoInfo before use.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoInfo;

public class UpdateMineDataEvent extends BaseEvent {

    private VideoInfo videoInfo;

    public UpdateMineDataEvent() {
    }

    public UpdateMineDataEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
