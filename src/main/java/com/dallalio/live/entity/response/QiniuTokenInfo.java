package com.dallalio.live.entity.response;

/**
 * Common.getQiniuToken: upload token, file key and the url the uploaded file is served at.
 */
public class QiniuTokenInfo {
    private String token;
    private String key;
    private String url;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
