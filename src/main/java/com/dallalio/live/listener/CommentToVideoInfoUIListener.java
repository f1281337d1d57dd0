/*
 * Single-method callback that passes a VideoComment and an int position to its implementer.
 */
package com.dallalio.live.listener;

import com.dallalio.live.entity.response.VideoComment;

/**
 *
 * @describe 评论和视频之间交互
 */
public interface CommentToVideoInfoUIListener {
    void isFullscreen(VideoComment videoComment, int postion);
}
