/*
 * BaseEvent with a public VideoInfo field.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoInfo;

public class RefreshVideoDetailEvent extends BaseEvent {
    public VideoInfo videoInfo;

    public RefreshVideoDetailEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Leaves videoInfo null, so receivers must allow for an event with no video.
     */
    public RefreshVideoDetailEvent() {
    }
}
