package com.dallalio.live.entity.response;

/**
 * Message.getUnreadTotal: the number of unread messages.
 */
public class UnreadTotalBean {
    private int unread_total;

    public int getUnread_total() {
        return unread_total;
    }
}
