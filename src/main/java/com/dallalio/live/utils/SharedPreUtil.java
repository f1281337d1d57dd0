/*
 * Keeps one instance, created on first use through the nested holder class, that stores the latest
 * package info string in the private app_config preferences file under the key update_soft.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置的本地保存
 */
public class SharedPreUtil {

    private static final String FILE_NAME = "app_config";
    private static final String KEY_UPDATE_SOFT = "update_soft";

    private SharedPreUtil() {
    }

    private static class SingletonHolder {
        private static final SharedPreUtil instance = new SharedPreUtil();
    }

    public static SharedPreUtil getInsatance() {
        return SingletonHolder.instance;
    }

    /**
     * 保存启动接口返回的最新安装包信息（last_package）
     */
    public void setUpdateSoft(Context context, String lastPackage) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory copy at once and writes to disk in the background, so the
        // method returns without waiting for the file write.
        sp.edit().putString(KEY_UPDATE_SOFT, lastPackage).apply();
    }
}
