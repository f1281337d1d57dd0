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
        private String code; // 服务端最新版本号

        public String getCode() {
            return code;
        }
    }
}
