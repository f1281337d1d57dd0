/*
 * Extracts a zip archive into a directory, streaming each entry through ZipInputStream and writing
 * files with writeFile. Each entry's resolved path is checked against the destination's canonical
 * path before anything is written, and folders are created on demand. The method can stop part way
 * by returning false or throwing, and files already extracted by then stay in place.
 */
package com.dallalio.live.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip（下载的礼物资源包）
 */
public class ZipUtils {

    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
    }

    private static class SingletonHolder {
        private static final ZipUtils instance = new ZipUtils();
    }

    public static ZipUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 把 zipFilePath 解压到 destDirPath，保留包里的目录结构，已有同名文件会被覆盖
     *
     * @return 压缩包存在且解出至少一项时为 true
     */
    public boolean unzipFile(String zipFilePath, String destDirPath) throws IOException {
        File zipFile = new File(zipFilePath);
        // A missing path or a path that is a directory gives false rather than an exception.
        if (!zipFile.isFile()) {
            return false;
        }
        File destDir = new File(destDirPath);
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        // The trailing separator stops a sibling such as gift2 from passing the prefix check for a
        // destination named gift.
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        boolean hasEntry = false;
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                // 条目名带 "../" 时不能写到目标目录之外
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    // Throwing ends the whole extraction and the try-with-resources closes the
                    // stream; entries written earlier remain on disk.
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        return false;
                    }
                } else {
                    File parent = out.getParentFile();
                    // Parents are created here too, because an archive does not have to list
                    // folder entries before the files inside them.
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        return false;
                    }
                    writeFile(zis, out);
                }
                // Also set for folder entries, so an archive holding only folders still returns
                // true; an empty archive returns false.
                hasEntry = true;
                zis.closeEntry();
            }
        }
        return hasEntry;
    }

    private static void writeFile(InputStream in, File file) throws IOException {
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // ZipInputStream reports -1 at the end of the current entry, not the archive, so this
            // copies exactly one entry; FileOutputStream truncates any existing file first.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        }
    }
}
