/* Stand-in for LiteAV SDK 9.1 (com.tencent.liteav:LiteAVSDK_Professional is served, but its native libraries cannot load on a JVM; video push/play is a device): live player settings. Accepted and not used, since nothing is played. */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void enableAEC(boolean enable) {
    }

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
    }

    public void setCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setConnectRetryCount(int count) {
    }

    public void setConnectRetryInterval(int seconds) {
    }

    public void setEnableNearestIP(boolean enable) {
    }

    public void setMaxCacheItems(int count) {
    }
}
