/*
 * Confirm button of the paid-live dialog. It asks the chat socket service to pay for the room with
 * its room type and the user's id, and sends nothing if the service is null.
 */
package com.dallalio.live.ui.activity;

import android.content.DialogInterface;

class PayConfirmListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivityHandler handler;

    PayConfirmListener(VideoPlayerActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (handler.activity.wsChatService != null) {
            handler.activity.wsChatService.payByLive(handler.activity.roomId, handler.activity.roomType, handler.activity.getUserID());
        }
    }
}
