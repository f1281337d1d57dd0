/*
 * Checks that the server certificate matches the requested host using OkHttp's own hostname rules,
 * and logs each checked hostname at warning level.
 */
package com.star.baselibrary.net.https;

import android.util.Log;

import okhttp3.internal.tls.OkHostnameVerifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * @Description 按证书校验域名（OkHttp 的规则）
 */


public class UnSafeHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        Log.w("UnSafeHostnameVerifier", "verify: hostname："+hostname);
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
