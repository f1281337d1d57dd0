/*
 * Checks runtime permissions before calling the activity's startRecordByLive or applyConnectVoice.
 * If they are already granted, the method runs at once; otherwise they are requested under request
 * code 16 or 15. A grant only takes effect if the activity's permission result callback passes its
 * code and results to onRequestPermissionsResult, which then calls the same method. Only the
 * connect-voice path offers a rationale step and denial callbacks; a denial on the record path
 * does nothing.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoPlayerActivityPermissionsDispatcher {

    private static final int REQUEST_APPLYCONNECTVOICE = 15;

    private static final int REQUEST_STARTRECORDBYLIVE = 16;

    /**
     * The connect-voice group includes CAMERA, while the record group asks for
     * READ_EXTERNAL_STORAGE instead.
     */
    private static final String[] PERMISSION_APPLYCONNECTVOICE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private static final String[] PERMISSION_STARTRECORDBYLIVE = {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    private VideoPlayerActivityPermissionsDispatcher() {}

    static void startRecordByLiveWithPermissionCheck(VideoPlayerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTRECORDBYLIVE)) {
            target.startRecordByLive();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTRECORDBYLIVE, REQUEST_STARTRECORDBYLIVE);
        }
    }

    static void applyConnectVoiceWithPermissionCheck(VideoPlayerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYCONNECTVOICE)) {
            target.applyConnectVoice();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
            target.showRationaleForCamera(new VideoPlayerActivityApplyConnectVoicePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
        }
    }

    /**
     * For connect voice, a denial with no rationale to show is treated as "don't ask again" and
     * goes to showNotAskForStartLive. Any other denial goes to showDeniedByCamera. Unknown request
     * codes are ignored.
     */
    static void onRequestPermissionsResult(VideoPlayerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYCONNECTVOICE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyConnectVoice();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
                    target.showNotAskForStartLive();
                } else {
                    target.showDeniedByCamera();
                }
                break;
            case REQUEST_STARTRECORDBYLIVE:
                // A denied record request gets no callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startRecordByLive();
                }
                break;
            default:
                break;
        }
    }

    private static final class VideoPlayerActivityApplyConnectVoicePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive. Both
         * callbacks do nothing if it has already been collected.
         */
        private final WeakReference<VideoPlayerActivity> weakTarget;

        private VideoPlayerActivityApplyConnectVoicePermissionRequest(VideoPlayerActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoPlayerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
        }

        @Override
        public void cancel() {
            VideoPlayerActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedByCamera();
        }
    }
}
