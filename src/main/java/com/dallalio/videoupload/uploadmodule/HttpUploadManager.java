package com.dallalio.videoupload.uploadmodule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.config.ApiConfig;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.QiniuTokenInfo;
import com.dallalio.videoupload.event.MyLoadUIChangedEvent;
import com.dallalio.videoupload.event.VideoUpProgressChangeEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地视频上传队列：队列存在本地 SQLite 里，一次传一条。
 * 每条先把封面（还没有封面地址时）和视频传到七牛（Common.getQiniuToken 取 token），再连同话题、频道等发布参数发布（Video.publish），
 * 发布成功后从队列里删掉；失败的标为上传失败，可以重新上传。都在主线程调用。
 */
public class HttpUploadManager {

    private static final String DB_NAME = "video_upload.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "video_upload";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_SIGN = "sign";
    private static final String COLUMN_VIDEO_PATH = "video_path";
    private static final String COLUMN_COVER_PATH = "cover_path";
    private static final String COLUMN_COVER_URL = "cover_url";
    private static final String COLUMN_DESCRIBE = "describe";
    private static final String COLUMN_STATE = "state";
    private static final String COLUMN_PARAMS = "params";
    private static final String[] COLUMNS = {COLUMN_SIGN, COLUMN_VIDEO_PATH, COLUMN_COVER_PATH,
            COLUMN_COVER_URL, COLUMN_DESCRIBE, COLUMN_STATE, COLUMN_PARAMS};

    private Context mContext;
    private DbHelper mHelper;
    private UploadManager mUploadManager;
    /** 正在上传的一条，没有时为 null */
    private VideoUpload mUploading;

    private HttpUploadManager() {
    }

    private static class SingletonHolder {
        private static final HttpUploadManager instance = new HttpUploadManager();
    }

    public static HttpUploadManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化并开始上传：第一次调用时把上次没传完的改回等待上传，然后上传下一条等待中的
     */
    public void startserver(Context context) {
        if (mHelper == null) {
            mContext = context.getApplicationContext();
            mHelper = new DbHelper(mContext);
            mUploadManager = new UploadManager(ApiConfig.getInstance().getQiniuBuilder().build());
            ContentValues values = new ContentValues();
            values.put(COLUMN_STATE, VideoUpload.STATE_WAIT);
            mHelper.getWritableDatabase().update(TABLE, values, COLUMN_STATE + " = ?",
                    new String[]{String.valueOf(VideoUpload.STATE_UPLOADING)});
        }
        uploadNext();
    }

    /**
     * 队列里的全部视频，按加入顺序
     */
    public List<VideoUpload> selsectAllVideo() {
        List<VideoUpload> list = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, COLUMN_ID)) {
            while (cursor.moveToNext()) {
                VideoUpload videoUpload = new VideoUpload();
                videoUpload.setSign(cursor.getString(0));
                videoUpload.setVideoPath(cursor.getString(1));
                videoUpload.setCoverPath(cursor.getString(2));
                videoUpload.setCover_url(cursor.getString(3));
                videoUpload.setDescribe(cursor.getString(4));
                videoUpload.setMState(cursor.getInt(5));
                videoUpload.setParams(cursor.getString(6));
                list.add(videoUpload);
            }
        }
        return list;
    }

    /**
     * 加入队列（等待上传），排到最后
     */
    public void addVideo(VideoUpload videoUpload) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SIGN, videoUpload.getSign());
        values.put(COLUMN_VIDEO_PATH, videoUpload.getVideoPath());
        values.put(COLUMN_COVER_PATH, videoUpload.getCoverPath());
        values.put(COLUMN_DESCRIBE, videoUpload.getDescribe());
        values.put(COLUMN_PARAMS, videoUpload.getParams());
        values.put(COLUMN_STATE, VideoUpload.STATE_WAIT);
        mHelper.getWritableDatabase().insert(TABLE, null, values);
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        uploadNext();
    }

    /**
     * 从队列里删掉一条；正在上传的那条会停止上传，接着传下一条
     */
    public void deleteVideo(VideoUpload videoUpload) {
        mHelper.getWritableDatabase().delete(TABLE, COLUMN_SIGN + " = ?", new String[]{videoUpload.getSign()});
        if (isUploading(videoUpload.getSign())) {
            finishUpload();
        }
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        uploadNext();
    }

    /**
     * 上传失败的一条改回等待上传，排队重新上传
     */
    public void reUpload(VideoUpload videoUpload) {
        updateState(videoUpload.getSign(), VideoUpload.STATE_WAIT);
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        uploadNext();
    }

    /**
     * 没有正在上传的时，取最早一条等待上传的开始上传
     */
    private void uploadNext() {
        if (mUploading != null) {
            return;
        }
        for (VideoUpload videoUpload : selsectAllVideo()) {
            if (videoUpload.getMState() == VideoUpload.STATE_WAIT) {
                startUpload(videoUpload);
                return;
            }
        }
    }

    private void startUpload(final VideoUpload videoUpload) {
        mUploading = videoUpload;
        updateState(videoUpload.getSign(), VideoUpload.STATE_UPLOADING);
        VideoUploadController.getInsatance().setUploadsign(videoUpload.getSign());
        VideoUploadController.getInsatance().setUploadpro(0);
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        if (TextUtils.isEmpty(videoUpload.getCover_url()) && !TextUtils.isEmpty(videoUpload.getCoverPath())) {
            // 先传封面，地址存下来，重新上传时不用再传
            upload(videoUpload, videoUpload.getCoverPath(), "cover", false, new OnUploadedListener() {
                @Override
                public void onUploaded(String url) {
                    videoUpload.setCover_url(url);
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_COVER_URL, url);
                    mHelper.getWritableDatabase().update(TABLE, values, COLUMN_SIGN + " = ?", new String[]{videoUpload.getSign()});
                    uploadVideo(videoUpload);
                }
            });
        } else {
            uploadVideo(videoUpload);
        }
    }

    private void uploadVideo(final VideoUpload videoUpload) {
        upload(videoUpload, videoUpload.getVideoPath(), "video", true, new OnUploadedListener() {
            @Override
            public void onUploaded(String url) {
                publish(videoUpload, url);
            }
        });
    }

    /**
     * 取七牛 token 后上传一个文件；showProgress 为 true 时上传进度记到 VideoUploadController。
     * 这一条被删掉（不再是正在上传的）后，上传取消，回调不再处理
     */
    private void upload(final VideoUpload videoUpload, String path, String type, final boolean showProgress,
                        final OnUploadedListener listener) {
        final String sign = videoUpload.getSign();
        final File file = new File(path);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("filename", file.getName());
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if (!isUploading(sign)) {
                    return;
                }
                final QiniuTokenInfo data = response.getData();
                UploadOptions options = new UploadOptions(null, null, false, (key, percent) -> {
                    if (showProgress && isUploading(sign)) {
                        VideoUploadController.getInsatance().setUploadpro(percent * 100);
                        EventBus.getDefault().post(new VideoUpProgressChangeEvent());
                    }
                }, () -> !isUploading(sign));
                mUploadManager.put(file, data.getKey(), data.getToken(), (key, info, res) -> {
                    if (!isUploading(sign)) {
                        return;
                    }
                    if (info.isOK()) {
                        listener.onUploaded(data.getUrl());
                    } else {
                        uploadFailed(sign);
                    }
                }, options);
            }

            @Override
            public void onError(int code, String msg) {
                if (isUploading(sign)) {
                    uploadFailed(sign);
                }
            }
        });
    }

    /**
     * 视频传完后发布，成功后从队列里删掉
     */
    private void publish(VideoUpload videoUpload, String videoUrl) {
        final String sign = videoUpload.getSign();
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(videoUpload.getParams())) {
            map.putAll(new Gson().fromJson(videoUpload.getParams(), Map.class));
        }
        map.put("title", videoUpload.getDescribe());
        map.put("video_url", videoUrl);
        map.put("cover_url", videoUpload.getCover_url());
        AppApiService.getInstance().publishFilm(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (!isUploading(sign)) {
                    return;
                }
                mHelper.getWritableDatabase().delete(TABLE, COLUMN_SIGN + " = ?", new String[]{sign});
                finishUpload();
                EventBus.getDefault().post(new MyLoadUIChangedEvent());
                uploadNext();
            }

            @Override
            public void onError(int code, String msg) {
                if (isUploading(sign)) {
                    uploadFailed(sign);
                }
            }
        });
    }

    private void uploadFailed(String sign) {
        updateState(sign, VideoUpload.STATE_FAILED);
        finishUpload();
        EventBus.getDefault().post(new MyLoadUIChangedEvent());
        uploadNext();
    }

    private boolean isUploading(String sign) {
        return mUploading != null && TextUtils.equals(mUploading.getSign(), sign);
    }

    private void finishUpload() {
        mUploading = null;
        VideoUploadController.getInsatance().setUploadsign(null);
        VideoUploadController.getInsatance().setUploadpro(0);
    }

    private void updateState(String sign, int state) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATE, state);
        mHelper.getWritableDatabase().update(TABLE, values, COLUMN_SIGN + " = ?", new String[]{sign});
    }

    private interface OnUploadedListener {
        void onUploaded(String url);
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_SIGN + " TEXT UNIQUE, "
                    + COLUMN_VIDEO_PATH + " TEXT, "
                    + COLUMN_COVER_PATH + " TEXT, "
                    + COLUMN_COVER_URL + " TEXT, "
                    + COLUMN_DESCRIBE + " TEXT, "
                    + COLUMN_STATE + " INTEGER, "
                    + COLUMN_PARAMS + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
