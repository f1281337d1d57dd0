package com.faceunity.entity;

/**
 * One downloadable effect of the resourcesgetList reply.
 */
public class ResourceListResponse {
    private String id;
    private String file_url;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
