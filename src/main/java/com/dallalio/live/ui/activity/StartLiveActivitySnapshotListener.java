package com.dallalio.live.ui.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.rtmp.TXLivePusher;

/**
 * The lyric view's sound-effect button (StartLiveActivityLrcListener.onClickSoundEffect) hands it to
 * the pusher's snapshot: the sound-effect dialog opens whether or not a bitmap arrived, and a null
 * frame logs "0".
 */
class StartLiveActivitySnapshotListener implements TXLivePusher.ITXSnapshotListener {
    final StartLiveActivity liveActivity;

    StartLiveActivitySnapshotListener(StartLiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onSnapshot(Bitmap bmp) {
        if (bmp != null) {
            LogUtils.wTag("截图", bmp.getHeight() + "");
            liveActivity.showSoundEffectDialog(bmp);
        } else {
            liveActivity.showSoundEffectDialog(null);
            LogUtils.wTag("截图", "0");
        }
    }
}
