/*
 * Wrapper whose data holds the newest release: version code, name, notes and download link, which
 * UpdateDialog shows.
 */
package com.dallalio.live.entity.response;

/**
 * Reply of Packages.getLastPackage, read whole, not wrapped in BaseResponse.
 */
public class AppUpdateBean {
    private AppUpdate data;

    public AppUpdate getData() {
        return data;
    }

    public static class AppUpdate {
        /**
         * Kept as a String; UpdateDialog saves it as noUpVersionCode when the user skips this
         * version.
         */
        private String code; // 服务端最新版本号
        private String name; // 版本名，如 2.4.0
        private String content; // 更新说明
        private String url; // 安装包下载地址

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
