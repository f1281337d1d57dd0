package com.dallalio.live.entity.response;

/**
 * Payload of Comment.comment; AddSubCommentEvent carries it to subscribers.
 */
public class AddComment {
}
