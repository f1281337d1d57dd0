/*
 * Button listener for the super-close message dialog. It opens the live-end dialog for the current
 * room with the "Consumer" string.
 */
package com.dallalio.live.ui.activity;

import android.content.DialogInterface;

class SuperCloseClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivityHandler handler;

    SuperCloseClickListener(VideoPlayerActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.showLiveEndDialog(handler.activity.roomId, "Consumer");
    }
}
