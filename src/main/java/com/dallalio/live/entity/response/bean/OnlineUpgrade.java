package com.dallalio.live.entity.response.bean;

import java.util.List;

/**
 * Data of the downloadFile reply: the resource files of a version.
 */
public class OnlineUpgrade {
    private List<String> resource;
    private String version;

    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
