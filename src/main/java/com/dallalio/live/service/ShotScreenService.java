package com.dallalio.live.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.dallalio.live.application.MyApplication;
import com.dallalio.live.event.startShotFinishScreen;
import com.dallalio.live.event.startShotScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.ByteBuffer;

/**
 * 截屏服务（直播间启动它）：页面拿到录屏授权后 setResultData 存下授权，再发 startShotScreen；
 * 这里用 MediaProjection 截一帧屏幕，存进 MyApplication，然后发 startShotFinishScreen
 * （true 截到了，false 没有授权或截不到）
 */
public class ShotScreenService extends Service {

    private static Intent sResultData;

    public static void setResultData(Intent resultData) {
        sResultData = resultData;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotScreen event) {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = null;
        if (sResultData != null && projectionManager != null) {
            projection = projectionManager.getMediaProjection(Activity.RESULT_OK, sResultData);
        }
        if (projection == null) {
            EventBus.getDefault().post(new startShotFinishScreen(false));
            return;
        }
        shot(projection);
    }

    /**
     * 把屏幕镜像到一个 ImageReader 上，取到的第一帧转成 Bitmap
     */
    private void shot(final MediaProjection projection) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay virtualDisplay = projection.createVirtualDisplay("ShotScreen", width, height,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
        imageReader.setOnImageAvailableListener(reader -> {
            Bitmap bitmap = null;
            Image image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                int pixelStride = plane.getPixelStride();
                // 每行末尾可能有对齐用的空白，先按整行宽度拷进来再裁掉
                int rowPadding = plane.getRowStride() - pixelStride * width;
                Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                padded.copyPixelsFromBuffer(buffer);
                bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
                image.close();
            }
            // 只要一帧，拿到就收掉
            reader.setOnImageAvailableListener(null, null);
            virtualDisplay.release();
            imageReader.close();
            projection.stop();

            MyApplication.getInstance().setmScreenCaptureBitmap(bitmap);
            EventBus.getDefault().post(new startShotFinishScreen(bitmap != null));
        }, new Handler(Looper.getMainLooper()));
    }
}
