/*
 * Groups unrelated helpers: a SHA-1 hex digest of UTF-8 text, a connectivity check, installed
 * checks for two chat clients, and building the customer-service Information object from the
 * current user's fields. Both installed checks go through isInstalled, which asks the
 * application's PackageManager and treats a failed lookup as not installed; only getSha1 needs the
 * singleton instance, the rest are static.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.MetaDataUtils;
import com.dallalio.live.application.MyApplication;
import com.sobot.chat.api.model.Information;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 杂项工具：签名摘要、网络状态、第三方客户端检测、客服用户信息
 */
public class Util {

    private Util() {
    }

    private static class SingletonHolder {
        private static final Util instance = new Util();
    }

    public static Util getInsatance() {
        return SingletonHolder.instance;
    }

    /**
     * 字符串（UTF-8）的 SHA-1，40 位小写十六进制
     */
    public String getSha1(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // The text is encoded as UTF-8 first; the digest is always 20 bytes, so the result is
            // always 40 characters.
            byte[] bytes = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits, high nibble first; the mask removes
                // sign extension, so byte 0xAB (-85) shifted gives -6, masked to 10 for 'a', then
                // the low nibble 11 gives 'b'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-1, so the checked exception is
            // wrapped in an unchecked one instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is null when there is no default network, which counts as offline
        // just like a missing service.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否安装了 QQ
     */
    public static boolean isQQClientAvailable() {
        return isInstalled("com.tencent.mobileqq");
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible() {
        return isInstalled("com.tencent.mm");
    }

    /**
     * 打开智齿客服时带上的当前用户信息；appkey 取 manifest 的 meta-data "SOBOT_APPKEY"
     */
    public static Information upLoadInfo2Sobot(Context context) {
        // User fields are read from the application object at call time, so the Information
        // reflects whatever the app holds at that moment.
        MyApplication app = MyApplication.getInstance();
        Information info = new Information();
        info.setApp_key(MetaDataUtils.getMetaDataInApp("SOBOT_APPKEY"));
        info.setPartnerid(app.getUserId_2());
        info.setUser_nick(app.getUserName());
        info.setUser_tels(app.getPhone());
        info.setFace(app.getAvatar());
        return info;
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
