/*
 * Path-based file helpers that report success as a boolean. An empty or null path is always a
 * failure.
 */
package com.dallalio.live.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件与目录操作
 */
public class FileUtils {

    /**
     * 删除文件，文件不存在也算成功
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // A missing path counts as deleted, but a directory at the path returns false and is left
        // untouched.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * 目录不存在就创建，返回目录是否存在
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File file = new File(dirPath);
        // An existing regular file at the path yields false. mkdirs also creates any missing
        // parent directories.
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    public static boolean deleteAllInDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // A directory that does not exist counts as already empty.
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            // Stops at the first entry that cannot be removed, leaving the remaining entries in
            // place and returning false.
            for (File file : files) {
                if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                } else if (!file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Works depth-first, removing contents first because File.delete fails on a non-empty
     * directory; the directory itself is removed last.
     */
    private static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                } else if (!file.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
