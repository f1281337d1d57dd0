package com.star.baselibrary.net.config;

/**
 * @Description 服务器地址配置。系统属性 api.server.url 设置时指向该地址（如本机的后台替身），否则用 HostType 的地址
 */
public class ApiConfig {
    private static final String SERVER_URL_PROPERTY = "api.server.url";

    private static final ApiConfig INSTANCE = new ApiConfig();

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public String getServerUrl(HostType hostType) {
        return System.getProperty(SERVER_URL_PROPERTY, hostType.getHost());
    }
}
