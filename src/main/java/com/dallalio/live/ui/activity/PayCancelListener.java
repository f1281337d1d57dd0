/*
 * Cancel button of the paid-live confirmation dialog. It ends video playback first, then finishes
 * the activity, so playback stops before teardown.
 */
package com.dallalio.live.ui.activity;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivityHandler handler;

    PayCancelListener(VideoPlayerActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.videoPlayerEnd();
        handler.activity.finish();
    }
}
