/*
 * Stand-in for the device's screen capture (MediaProjection, a device): the capture is a blank frame of the
 * screen's size.
 */
package com.dallalio.live.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.DisplayMetrics;

import com.dallalio.live.application.MyApplication;
import com.dallalio.live.event.startShotFinishScreen;
import com.dallalio.live.event.startShotScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 截屏服务（直播间启动它）：页面拿到录屏授权后 setResultData 存下授权，再发 startShotScreen；
 * 这里截一帧屏幕，存进 MyApplication，然后发 startShotFinishScreen（true 截到了，false 没有授权）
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

    /** A frame of the screen's size (black: the stand-in captures nothing), once the page holds the user's consent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotScreen event) {
        Bitmap bitmap = null;
        if (sResultData != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        }
        MyApplication.getInstance().setmScreenCaptureBitmap(bitmap);
        EventBus.getDefault().post(new startShotFinishScreen(bitmap != null));
    }
}
