/*
 * Typed payload for the announcement frame; DataBean's single content string holds HTML markup and
 * is stored unparsed.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "comMsg": room announcement; content is HTML.
 */
public class ComMsg extends BaseSocket<ComMsg.DataBean> {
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
