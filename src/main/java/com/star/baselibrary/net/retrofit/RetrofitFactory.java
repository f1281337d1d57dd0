/*
 * Owns one shared Retrofit instance whose OkHttp client adds logging, header and cache
 * interceptors, a disk cache, client-certificate TLS and Gson JSON conversion. Callers get the
 * factory through getInstance and pass an interface to create, which returns a service proxy whose
 * methods can return RxJava 2 types. Every proxy shares the same client and base URL.
 */
package com.star.baselibrary.net.retrofit;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;
import com.star.baselibrary.net.https.SSLHelper;
import com.star.baselibrary.net.https.UnSafeHostnameVerifier;
import com.star.baselibrary.net.interceptor.HttpCacheInterceptor;
import com.star.baselibrary.net.interceptor.HttpHeaderInterceptor;
import com.star.baselibrary.net.interceptor.LoggingInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description Retrofit构建类
 */


public class RetrofitFactory {

    private final Retrofit retrofit;

    public static RetrofitFactory getInstance() {
        return RetrofitFactoryHolder.INSTANCE;
    }

    private RetrofitFactory() {
        // The cache lives in a HttpCache folder inside the app cache directory; 100 * 1024 * 1024
        // gives 104857600 bytes.
        File baseDir = new File(Utils.getApp().getCacheDir(), "HttpCache");
        // 设置缓存 100M
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(baseDir, cacheSize);
        // The logging and header interceptors run once per call, before the cache. The cache
        // interceptor runs on each network request, so it can rewrite responses before they are
        // stored.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(LoggingInterceptor.getLoggingInterceptor())
                .addInterceptor(new HttpHeaderInterceptor())
                .sslSocketFactory(SSLHelper.getSSLCertifcation(Utils.getApp()))
                .hostnameVerifier(new UnSafeHostnameVerifier())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();

        Gson gson = new GsonBuilder()
                // 时间转化为特定格式
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                // 会序列化null
                .serializeNulls()
                .create();

        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST))
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 保证RetrofitFactory的单一实例性.
     */
    private static class RetrofitFactoryHolder {
        /**
         * Created when the holder class is first accessed; the JVM initializes that class once and
         * thread-safely, so getInstance needs no locking.
         */
        private static final RetrofitFactory INSTANCE = new RetrofitFactory();
    }
}
