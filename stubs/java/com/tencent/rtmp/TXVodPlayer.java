/* Stand-in for LiteAV SDK 9.1 (com.tencent.liteav:LiteAVSDK_Professional is served, but its native libraries cannot load on a JVM; video push/play is a device): the on-demand video player. It accepts every call and plays nothing. */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public int startPlay(String playUrl) {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }
}
