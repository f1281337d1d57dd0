/*
 * Logs each request's method and URL before it is sent, and its status code with elapsed
 * milliseconds after the response returns.
 */
package com.star.baselibrary.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 打印请求地址、返回码与耗时
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    public static LoggingInterceptor getLoggingInterceptor() {
        return new LoggingInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Elapsed time comes from nanoTime, which is not affected by wall-clock changes; dividing
        // by 1000000 gives milliseconds, e.g. 45200000 ns prints 45ms.
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // An IOException from proceed propagates, so a failed call logs only the outgoing line.
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
