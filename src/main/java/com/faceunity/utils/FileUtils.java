package com.faceunity.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 道具（特效包）的本地存放目录与目录内容
 */
public class FileUtils {

    /**
     * 下载的特效包存放目录：外部存储/faceunity/effect
     */
    public static String getExternalFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "faceunity" + File.separator + "effect";
    }

    /**
     * 目录里各文件的名字（去掉扩展名，如 "yh_5.bundle" → "yh_5"），按文件名排序，
     * 与 getFilePath 的顺序一一对应；目录不存在时为空列表
     */
    public static List<String> getFileName(String dirPath) {
        List<String> names = new ArrayList<>();
        for (File file : listFiles(dirPath)) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            names.add(dot > 0 ? name.substring(0, dot) : name);
        }
        return names;
    }

    /**
     * 目录里各文件的完整路径，顺序同 getFileName
     */
    public static List<String> getFilePath(String dirPath) {
        List<String> paths = new ArrayList<>();
        for (File file : listFiles(dirPath)) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static List<File> listFiles(String dirPath) {
        List<File> result = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) {
            return result;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                result.add(file);
            }
        }
        return result;
    }
}
