/*
 * Gates two ReadyStartLiveActivity actions behind runtime permissions. Each WithPermissionCheck
 * method runs its action at once when every permission in its set is granted; otherwise it asks
 * for them under its own request code. onRequestPermissionsResult maps the answer back by that
 * code, so the activity must forward its permission callback here.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReadyStartLiveActivityPermissionsDispatcher {
  private static final String[] PERMISSION_CUSTOMCOVER = {"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Request codes 12 and 13 tell the two prompts apart when the results come back.
   */
  private static final int REQUEST_CUSTOMCOVER = 12;

  private static final String[] PERMISSION_INITLIVETENCENTPLAY = {"android.permission.CAMERA","android.permission.READ_PHONE_STATE","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO"};

  private static final int REQUEST_INITLIVETENCENTPLAY = 13;

  private ReadyStartLiveActivityPermissionsDispatcher() {
  }

  static void initLiveTencentPlayWithPermissionCheck(@NonNull ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLIVETENCENTPLAY)) {
      target.initLiveTencentPlay();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITLIVETENCENTPLAY, REQUEST_INITLIVETENCENTPLAY);
    }
  }

  static void customCoverWithPermissionCheck(@NonNull ReadyStartLiveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CUSTOMCOVER)) {
      target.customCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CUSTOMCOVER, REQUEST_CUSTOMCOVER);
    }
  }

  static void onRequestPermissionsResult(@NonNull ReadyStartLiveActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CUSTOMCOVER:
      // The cover action runs only if all its permissions were granted; a denial does nothing
      // further.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.customCover();
      }
      break;
      case REQUEST_INITLIVETENCENTPLAY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initLiveTencentPlay();
      } else {
        // When Android offers no rationale after a denial, the user has usually chosen not to be
        // asked again, so showNotAskForStartLive is shown. Otherwise showDeniedByCamera is shown.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLIVETENCENTPLAY)) {
          target.showNotAskForStartLive();
        } else {
          target.showDeniedByCamera();
        }
      }
      break;
      default:
      break;
    }
  }
}
