package com.dallalio.live.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission gate for MainActivity's two actions: recording (center tab) and the start-up
 * storage request that leads to the version check and location. Request codes 8 and 9 bring the
 * results back to onRequestPermissionsResult.
 */
final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_RECORDVIDEO = 8;

    private static final int REQUEST_REQUESTPERMISSION = 9;

    private static final String[] PERMISSION_RECORDVIDEO = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private static final String[] PERMISSION_REQUESTPERMISSION = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private MainActivityPermissionsDispatcher() {
    }

    /**
     * The @OnPermissionDenied/@OnNeverAskAgain methods list CAMERA, READ/WRITE_EXTERNAL_STORAGE and
     * RECORD_AUDIO, which is neither action's permission set, so no denial handler is tied to
     * either action: a denial is dropped without notice.
     */
    static void recordVideoWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
            target.recordVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
        }
    }

    static void requestPermissionWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
            target.requestPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORDVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                }
                break;
            case REQUEST_REQUESTPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermission();
                }
                break;
            default:
                break;
        }
    }
}
