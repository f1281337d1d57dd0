/* Stand-in for LiteAV SDK 9.1 (com.tencent.liteav:LiteAVSDK_Professional is served, but its native libraries cannot load on a JVM; video push/play is a device): camera capture and stream push. It accepts every call, captures and pushes
   nothing: a started push reports that it connected and began (there is no server to push to), and no network
   status and no video frames follow; a snapshot is a black frame. */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private ITXLivePushListener mPushListener;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        mPushListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public int startPusher(String rtmpURL) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int event : new int[]{1001, 1002}) {
                if (mPushListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TXLiveConstants.EVT_MSG, rtmpURL);
                    mPushListener.onPushEvent(event, bundle);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
    }

    public void stopScreenCapture() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void switchCamera() {
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    /** There is no torch to switch on. */
    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    public void setFilter(Bitmap bmp) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public void setMute(boolean mute) {
    }

    /** The frame it pushes: black, as nothing is captured. */
    public void snapshot(ITXSnapshotListener listener) {
        listener.onSnapshot(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public boolean playBGM(String path) {
        return true;
    }

    public boolean stopBGM() {
        return true;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public boolean setMicVolume(float volume) {
        return true;
    }

    public void setBGMPitch(float pitch) {
    }

    public void setReverb(int reverbType) {
    }
}
