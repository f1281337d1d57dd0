package com.dallalio.live.entity.response;

/**
 * A photo of the user's album (UserAlbum.getList, UserAlbum.save).
 */
public class UserAlbumBean {
    private String id;
    private String url; // 图片地址

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
