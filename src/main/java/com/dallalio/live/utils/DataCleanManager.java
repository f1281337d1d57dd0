/*
 * Empties the app's internal cache, external cache and files directories while keeping the
 * directories themselves. Every entry point goes through one recursive helper.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的缓存与文件
 */
public class DataCleanManager {

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesInDir(context.getCacheDir());
    }

    /**
     * 清除外部缓存 /mnt/sdcard/Android/data/包名/cache
     */
    public static void cleanExternalCache(Context context) {
        // The external cache is touched only when shared storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesInDir(context.getExternalCacheDir());
        }
    }

    /**
     * 清除 /data/data/包名/files 下的内容
     */
    public static void cleanFiles(Context context) {
        deleteFilesInDir(context.getFilesDir());
    }

    /**
     * 删除目录里的全部内容，目录本身保留
     */
    private static void deleteFilesInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Children are emptied before deletion because File.delete cannot remove a non-empty
        // directory. Individual failures are ignored and the loop carries on.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesInDir(file);
            }
            file.delete();
        }
    }
}
