package com.dallalio.live.entity.response;

/**
 * A chat line typed in MovieLiveDialogFragment, posted as the "chatMessage" MessageEvent.
 */
public class ChatMessageText {
    private String type; // "1" 普通消息, "2" 弹幕
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
