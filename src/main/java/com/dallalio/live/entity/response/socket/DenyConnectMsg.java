/*
 * Holds the refusal frame in its own data field instead of extending BaseSocket. getData() returns
 * null when the frame has no data object, so it must be checked before content is read.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "deny_link_mic": the other side refused the mic link.
 */
public class DenyConnectMsg {
    private DenyConnect data;

    public DenyConnect getData() {
        return data;
    }

    public void setData(DenyConnect data) {
        this.data = data;
    }

    public static class DenyConnect {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
