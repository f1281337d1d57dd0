/*
 * Handles the two buttons of the link-mic invitation dialog. Confirm sends allow and cancel sends
 * deny over the chat socket service, using the current anchor, the room and this invitation's link
 * mic id.
 */
package com.dallalio.live.ui.activity;

import android.app.Dialog;

import com.star.baselibrary.dialog.MessageDialog;
import com.dallalio.live.entity.response.socket.InviteLinkMicMsg;

class LinkMicDialogListener implements MessageDialog.OnListener {
    final VideoPlayerActivityHandler handler;
    private final InviteLinkMicMsg.InviteLinkMic data;

    LinkMicDialogListener(VideoPlayerActivityHandler handler, InviteLinkMicMsg.InviteLinkMic data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        // Both buttons do nothing when the socket service is null, so the dialog then closes with
        // no reply sent.
        if (handler.activity.wsChatService != null) {
            handler.activity.wsChatService.allowConnect(handler.activity.anchorUid, handler.activity.roomId, data.getLink_mic_data().getLink_mic_id());
        }
    }


    @Override
    public void onCancel(Dialog dialog) {
        if (handler.activity.wsChatService != null) {
            handler.activity.wsChatService.denyConnect(handler.activity.anchorUid, handler.activity.roomId, data.getLink_mic_data().getLink_mic_id());
        }
    }
}
