/*
 * Holds one system notice's title, content and creation time, all strings set only by parsing.
 */
package com.dallalio.live.entity.response;

/**
 * A system message (Message.getList).
 */
public class NotifyResponse {
    private String title; // 通知标题
    private String content; // 通知内容
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
