/*
 * Immutable event value carrying one saved file path, fixed by the constructor and read through
 * getVideoPath.
 */
package com.dallalio.live.event;

/**
 * 视频下载完成，videoPath 为保存的文件路径
 */
public class VideoDownLoadEvent {
    private String videoPath;

    public VideoDownLoadEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
