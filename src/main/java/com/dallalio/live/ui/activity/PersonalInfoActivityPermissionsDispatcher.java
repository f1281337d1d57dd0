/*
 * Runs two photo actions of PersonalInfoActivity only once camera and storage access are granted.
 * Each WithPermissionCheck method calls its action at once if all three permissions are held.
 * Otherwise it asks the system and tags the request with its own code. onRequestPermissionsResult,
 * which the activity has to forward its results to, uses that code to resume the right action or
 * report the denial.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {
    private static final String[] PERMISSION_CHOOSEPICSDIALOG = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Both actions need the same permissions. The distinct codes 10 and 11 are what tell the
     * result handler which action to run.
     */
    private static final int REQUEST_CHOOSEPICSDIALOG = 10;

    private static final String[] PERMISSION_UPUPDATECOVER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_UPUPDATECOVER = 11;

    private PersonalInfoActivityPermissionsDispatcher() {
    }

    static void choosePicsDialogWithPermissionCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPICSDIALOG)) {
            target.choosePicsDialog();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPICSDIALOG, REQUEST_CHOOSEPICSDIALOG);
        }
    }

    static void upUpdateCoverWithPermissionCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
            target.upUpdateCover();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
        }
    }

    /**
     * grantResults holds one entry per requested permission, and verifyPermissions succeeds only
     * if each one is granted.
     */
    static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEPICSDIALOG:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.choosePicsDialog();
            } else {
                // When the system will no longer show a rationale, as after the user blocks
                // further prompts, showNotAskForPostcover runs; otherwise showDeniedByCamera runs.
                // Both request codes route denials to the same two handlers.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPICSDIALOG)) {
                    target.showNotAskForPostcover();
                } else {
                    target.showDeniedByCamera();
                }
            }
            break;
            case REQUEST_UPUPDATECOVER:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.upUpdateCover();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPUPDATECOVER)) {
                    target.showNotAskForPostcover();
                } else {
                    target.showDeniedByCamera();
                }
            }
            break;
            // Codes from the activity's other permission requests are ignored.
            default:
            break;
        }
    }
}
