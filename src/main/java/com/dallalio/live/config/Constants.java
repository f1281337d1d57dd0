/*
 * Holds app-wide constants as a lazily created singleton and builds the path to an app's internal
 * files directory.
 */
package com.dallalio.live.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dallalio.live.application.MyApplication;

import java.io.File;

/**
 * 全局常量与路径
 */
public class Constants {

    private Constants() {
    }

    /**
     * The holder class creates the instance only when getInstance first runs, and class loading
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final Constants instance = new Constants();
    }

    public static Constants getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 应用内部文件目录 /data/data/&lt;包名&gt;/files（礼物资源、歌词等下载到这里）。
     * 本应用取 Context.getFilesDir()，与该路径相同
     */
    public String innerFilePath(String packageName) {
        Context context = MyApplication.getInstance();
        // Only the running app's own package uses getFilesDir; a null application or another
        // package name falls through to the built path.
        if (context != null && TextUtils.equals(packageName, context.getPackageName())) {
            return context.getFilesDir().getAbsolutePath();
        }
        return Environment.getDataDirectory().getAbsolutePath() + File.separator + "data"
                + File.separator + packageName + File.separator + "files";
    }
}
