package com.dallalio.live.entity.response;

/**
 * A notice of Common.getNotices shown to new users one after another. id is sent back when the
 * notice is closed, url is opened by the dialog.
 */
public class NewlywedsNoticesResponse {
    private String id;
    private String url;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
