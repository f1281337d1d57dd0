/*
 * Rewrites the caching headers of each response after the call returns, choosing them by current
 * connectivity.
 */
package com.star.baselibrary.net.interceptor;

import com.blankj.utilcode.util.Utils;
import com.star.baselibrary.util.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @Description 缓存策略：有网时响应不缓存，无网时允许使用一周内的缓存
 */
public class HttpCacheInterceptor implements Interceptor {
    /**
     * Seven days in seconds: 60*60*24*7 = 604800.
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 7;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String cacheControl = NetUtils.isConnected(Utils.getApp())
                ? "public, max-age=0"
                : "public, only-if-cached, max-stale=" + MAX_STALE;
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build();
    }
}
