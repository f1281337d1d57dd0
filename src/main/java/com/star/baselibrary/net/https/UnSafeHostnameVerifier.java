package com.star.baselibrary.net.https;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * @Description 不校验域名，任何域名都通过
 */


public class UnSafeHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        Log.w("UnSafeHostnameVerifier", "verify: hostname："+hostname);
        return true;
    }
}
