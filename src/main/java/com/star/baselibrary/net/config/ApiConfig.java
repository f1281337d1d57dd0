/*
 * Resolves the server, Qiniu upload and place-search addresses from JVM system properties and
 * falls back to defaults when a property is unset. Each call reads the property again, so a change
 * takes effect for the next request built.
 */
package com.star.baselibrary.net.config;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.net.URI;

/**
 * @Description 服务器地址配置。系统属性 api.server.url 设置时指向该地址（如本机的后台替身），否则用 HostType 的地址；
 * 七牛上传同理：系统属性 qiniu.upload.url 设置时所有上传都发到该地址，否则由七牛 SDK 自己按上传凭证找上传域名；
 * 地点检索同理（poi.search.url）
 */
public class ApiConfig {
    private static final String SERVER_URL_PROPERTY = "api.server.url";
    private static final String QINIU_UPLOAD_URL_PROPERTY = "qiniu.upload.url";
    private static final String POI_SEARCH_URL_PROPERTY = "poi.search.url";

    private static final ApiConfig INSTANCE = new ApiConfig();

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public String getServerUrl(HostType hostType) {
        // Falls back to the host type's address only when the property is absent.
        return System.getProperty(SERVER_URL_PROPERTY, hostType.getHost());
    }

    /** 七牛上传配置的起点，调用方再设分片、超时等 */
    public Configuration.Builder getQiniuBuilder() {
        Configuration.Builder builder = new Configuration.Builder();
        String uploadUrl = System.getProperty(QINIU_UPLOAD_URL_PROPERTY);
        if (uploadUrl != null) {
            // Pins the zone to the override's host, and the regex replaces only the scheme and
            // host of each upload URL. The original path is therefore appended to the override,
            // which keeps its own path prefix.
            builder.zone(new FixedZone(new String[]{URI.create(uploadUrl).getAuthority()}))
                    .urlConverter(url -> url.replaceFirst("^https?://[^/]+", uploadUrl));
        }
        return builder;
    }

    /** 地图服务的地点检索（web 接口 place/text）；系统属性 poi.search.url 设置时用该地址 */
    public String getPoiSearchUrl() {
        return System.getProperty(POI_SEARCH_URL_PROPERTY, "https://restapi.amap.com/v3/place/text");
    }
}
