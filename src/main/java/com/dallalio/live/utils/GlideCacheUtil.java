/*
 * Measures and clears Glide's image caches through one stateless, lazily created instance. Disk
 * clearing runs off the main thread, starting a new thread when called from it, while memory
 * clearing happens only on the main thread. clearImageAllCache combines both and also empties the
 * photo cache directory, and getCacheSize reports that directory's recursive byte total in
 * megabytes.
 */
package com.dallalio.live.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide 缓存的大小统计与清理
 */
public class GlideCacheUtil {

    private GlideCacheUtil() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and JVM class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final GlideCacheUtil instance = new GlideCacheUtil();
    }

    public static GlideCacheUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 清除磁盘缓存。Glide 要求在子线程做，主线程调用时另开线程
     */
    public void clearImageDiskCache(final Context context) {
        // The application context is captured so that the background thread holds no reference to
        // an Activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    /**
     * 清除内存缓存，只能在主线程调用
     */
    public void clearImageMemoryCache(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    /**
     * 清除全部图片缓存：磁盘、内存，并删掉缓存目录里的文件
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        final Runnable clearDisk = () -> {
            Glide.get(appContext).clearDiskCache();
            File cacheDir = Glide.getPhotoCacheDir(appContext);
            if (cacheDir != null) {
                deleteFolderFile(cacheDir);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(clearDisk).start();
        } else {
            clearDisk.run();
        }
        // Runs on the caller's thread right away, possibly before the disk work has finished; when
        // the caller is not on the main thread, the memory cache is left as it is.
        clearImageMemoryCache(context);
    }

    /**
     * Glide 磁盘缓存的大小，如 "12.3MB"
     */
    public String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context);
        long size = cacheDir == null ? 0 : getFolderSize(cacheDir);
        // Locale.US keeps the decimal point, e.g. 12,897,485 bytes / 1024 / 1024 = 12.3 gives
        // "12.3MB", and a null directory gives "0.0MB".
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unlistable path, so a file counts its own
        // length and anything else counts zero.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private void deleteFolderFile(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFolderFile(f);
            }
            // Children are emptied first because a directory can only be deleted once it is empty;
            // the directory passed in is itself kept.
            f.delete();
        }
    }
}
