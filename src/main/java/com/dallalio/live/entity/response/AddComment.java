package com.dallalio.live.entity.response;

/**
 * Payload of Comment.comment: the new comment, with the video's comment count after it;
 * AddSubCommentEvent carries it to subscribers.
 */
public class AddComment extends VideoComment {
    private String comment_sum;

    public String getComment_sum() {
        return comment_sum;
    }
}
