/*
 * BaseEvent carrying an AuthorInfo in a public, writable field.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.AuthorInfo;

public class AuthorChangeUIEvent extends BaseEvent {
    public AuthorInfo authorInfo;

    public AuthorChangeUIEvent(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Leaves authorInfo null, so receivers must handle an event with no author attached.
     */
    public AuthorChangeUIEvent() {
    }
}
