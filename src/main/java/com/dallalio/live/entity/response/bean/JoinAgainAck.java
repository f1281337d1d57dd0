package com.dallalio.live.entity.response.bean;

/**
 * Data of the getJoinAgainAck reply; status 0 means the anchor lost the connection.
 */
public class JoinAgainAck {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
