/* Stand-in for LiteAV SDK 9.1 (com.tencent.liteav:LiteAVSDK_Professional is served, but its native libraries cannot load on a JVM; video push/play is a device): pusher settings. Accepted and not used, since nothing is captured or pushed. */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setVideoResolution(int resolution) {
    }

    public void setVideoFPS(int fps) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setMaxVideoBitrate(int bitrate) {
    }

    public void setMinVideoBitrate(int bitrate) {
    }

    public void setAutoAdjustBitrate(boolean enable) {
    }

    public void setAudioSampleRate(int sampleRate) {
    }

    public void setAudioChannels(int channels) {
    }

    public void enablePureAudioPush(boolean enable) {
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
    }

    public void setVideoEncoderXMirror(boolean mirror) {
    }

    public void setConnectRetryCount(int count) {
    }

    public void setConnectRetryInterval(int seconds) {
    }

    public void enableAEC(boolean enable) {
    }

    public void enableANS(boolean enable) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void enableVideoHardEncoderMainProfile(boolean enable) {
    }

    public void setFrontCamera(boolean front) {
    }

    public void enableNearestIP(boolean enable) {
    }
}
