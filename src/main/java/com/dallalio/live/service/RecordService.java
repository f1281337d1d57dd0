/*
 * A bound service: onBind hands out a RecordBinder whose getRecordService returns this same
 * instance. Through it, the binding page calls setConfig, setMediaProject and startRecord
 * directly. startRecord needs setMediaProject to have been called first, and onDestroy clears both
 * the running flag and the projection.
 */
package com.dallalio.live.service;

import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.IBinder;

/**
 * 录屏服务（直播间绑定它）：记下屏幕尺寸和 MediaProjection，startRecord 开始录制。
 * 录屏编码是设备能力，这里只接受调用、记下状态，不产生视频文件
 */
public class RecordService extends Service {

    private MediaProjection mMediaProjection;
    private int mWidth;
    private int mHeight;
    private int mDpi;
    private boolean mRunning;

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    public void setConfig(int width, int height, int dpi) {
        mWidth = width;
        mHeight = height;
        mDpi = dpi;
    }

    public void setMediaProject(MediaProjection project) {
        mMediaProjection = project;
    }

    /**
     * 有了 MediaProjection 且没在录制时开始录制，返回是否开始了
     */
    public boolean startRecord() {
        // Returns false both when there is no projection and on a repeat call while running; the
        // first call after setMediaProject returns true.
        if (mMediaProjection == null || mRunning) {
            return false;
        }
        mRunning = true;
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRunning = false;
        mMediaProjection = null;
    }

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }
}
