package com.dallalio.live.entity.response;

import java.io.Serializable;

/**
 * Share.getParams for a live room. Serializable because it reaches ShareLiveRoomDialog in its
 * arguments Bundle.
 */
public class ShareResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
