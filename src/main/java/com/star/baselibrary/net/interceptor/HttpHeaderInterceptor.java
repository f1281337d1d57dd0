/*
 * Adds Accept: application/json to every outgoing request before passing it down the chain;
 * header() replaces any Accept value already set.
 */
package com.star.baselibrary.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 统一请求头：接口返回 JSON
 */
public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
