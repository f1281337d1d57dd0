package com.dallalio.live.entity.response.socket;

/**
 * Frame "systemMsg": a system line for the chat list.
 */
public class SystemMsg extends BaseSocket<SystemMsg.DataBean> {
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
