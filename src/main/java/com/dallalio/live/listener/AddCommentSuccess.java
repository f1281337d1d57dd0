/*
 * Single-method callback that hands an id, a VideoComment and a content string to its implementer.
 */
package com.dallalio.live.listener;

import com.dallalio.live.entity.response.VideoComment;

/**
 *
 * @describe 发表评论成功接口
 */
public interface AddCommentSuccess {
    void addCommentSuccess(String id, VideoComment comment, String content);
}
