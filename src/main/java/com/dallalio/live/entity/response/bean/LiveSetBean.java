package com.dallalio.live.entity.response.bean;

/**
 * Data of getFollow / manageSwitch / shutUp / kicking; status is the new state (e.g. 1 followed).
 */
public class LiveSetBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
