package com.dallalio.live.entity.response;

/**
 * One entry of the message home page (Message.index). The first four fill the top row, the rest
 * the list below it.
 */
public class MessageResponse {
    private String icon;
    private String title;
    private String summary;
    private String last_send_time;
    // unread count, shown as a badge when not 0
    private int unread;
    // deep link opened on tap
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLast_send_time() {
        return last_send_time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getUrl() {
        return url;
    }
}
