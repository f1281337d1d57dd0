/*
 * Click listener that closes the player activity through the handler's activity reference, with no
 * other cleanup.
 */
package com.dallalio.live.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final VideoPlayerActivityHandler handler;

    FinishClickListener(VideoPlayerActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
    }
}
