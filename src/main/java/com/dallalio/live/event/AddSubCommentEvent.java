/*
 * Event that carries one AddComment value, set in the constructor and replaceable through the
 * setter; nothing checks it for null.
 */
package com.dallalio.live.event;

import com.dallalio.live.entity.response.AddComment;

public class AddSubCommentEvent {
    private AddComment mAddComment;

    public AddSubCommentEvent(AddComment addComment) {
        mAddComment = addComment;
    }

    public AddComment getAddComment() {
        return mAddComment;
    }

    public void setAddComment(AddComment addComment) {
        mAddComment = addComment;
    }
}
