package com.dallalio.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 正在上传的视频进度有变化，进度在 VideoUploadController 里
 */
public class VideoUpProgressChangeEvent extends BaseEvent {
}
