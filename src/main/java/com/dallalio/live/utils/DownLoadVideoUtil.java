/*
 * Downloads a video on RxJava's io scheduler through OkGo's shared OkHttp client, writes it to the
 * given file and reports back on the main thread. Also builds the MediaStore row that describes
 * that file for insertion into the gallery.
 */
package com.dallalio.live.utils;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.lzy.okgo.OkGo;
import com.dallalio.live.listener.DownLoadFinishCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频下载、存入系统相册用的工具
 */
public class DownLoadVideoUtil {

    /**
     * 在 io 线程把 url 下载到 file，完成后在主线程回调 callback（type 原样带回）；失败时回调的 path 为 null
     */
    public static Disposable downLoadVideo(String url, File file, String type, DownLoadFinishCallBack callback) {
        return Observable.fromCallable(() -> {
            // try-with-resources closes the body stream and the response whether the copy succeeds
            // or throws.
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream()) {
                // A non-2xx status throws, which routes to the error consumer. The callback then
                // receives a null path rather than a file holding an error page.
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                // Any existing file at the target path is overwritten.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file.getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> callback.onDownLoadFinish(url, path, type), e -> callback.onDownLoadFinish(url, null, type));
    }

    /**
     * 生成插入 MediaStore.Video 的记录
     *
     * @param paramFile 视频文件
     * @param paramLong 拍摄/保存时间（毫秒）
     */
    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        // DATE_TAKEN is in milliseconds, but DATE_MODIFIED and DATE_ADDED are in seconds, so
        // 12345678 ms becomes 12345.
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong / 1000);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong / 1000);
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        // The size is read when this runs, so call it only after the download has finished
        // writing.
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }
}
