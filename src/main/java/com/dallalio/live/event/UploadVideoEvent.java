/*
 * Event carrying a public list position, given in the constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 上传视频
 */

public class UploadVideoEvent extends BaseEvent{
    public int position = -1;

    public UploadVideoEvent(int position) {

        this.position = position;
    }
}
