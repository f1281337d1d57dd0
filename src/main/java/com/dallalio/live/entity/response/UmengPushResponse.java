package com.dallalio.live.entity.response;

/**
 * A stored Umeng push message (SP "body"). body.custom is a JSON string that parses into Custom.
 */
public class UmengPushResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String custom;

        public String getCustom() {
            return custom;
        }
    }

    /**
     * url is the deep link the push opens.
     */
    public static class Custom {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
