package com.dallalio.live.entity.response;

/**
 * A video comment or reply (Comment.commentList, Comment.getSubCommentList).
 */
public class VideoComment {
}
