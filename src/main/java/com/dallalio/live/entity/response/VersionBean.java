package com.dallalio.live.entity.response;

/**
 * The app version handed to the web pages as JSON.
 */
public class VersionBean {
    private String vcode;
    private String version;

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
