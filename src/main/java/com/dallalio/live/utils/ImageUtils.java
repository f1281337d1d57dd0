/*
 * Writes a Bitmap as a JPEG into a cover folder under the app's cache directory and returns the
 * new file's absolute path.
 */
package com.dallalio.live.utils;

import android.graphics.Bitmap;

import com.dallalio.live.application.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImageUtils {

    /**
     * 把图片存成应用缓存目录里的 jpg，返回文件路径
     */
    public static String saveBitmap(Bitmap bitmap) throws FileNotFoundException {
        File dir = new File(MyApplication.getInstance().getCacheDir(), "cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each save its own file name, unless two saves happen in
        // the same millisecond.
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // 90 is the quality on JPEG's 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }
}
