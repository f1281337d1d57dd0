/*
 * Gates two fragment actions behind Android runtime permissions. Each WithPermissionCheck call
 * runs its action at once when every permission in its group is already held. Otherwise it asks
 * the fragment to request that group under a fixed request code. The fragment must pass its
 * permission result to onRequestPermissionsResult, where the request code picks which action to
 * retry. The action runs only if every grant result succeeded, and a denial does nothing.
 */
package com.dallalio.live.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class ContactFindFriendFragmentPermissionsDispatcher {

  /**
   * These request codes tell the two groups apart in onRequestPermissionsResult, so they must stay
   * distinct from each other.
   */
  private static final int REQUEST_GETCONTACTS = 2;

  private static final int REQUEST_SCANCODE = 3;

  private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

  private static final String[] PERMISSION_SCANCODE = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private ContactFindFriendFragmentPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(ContactFindFriendFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETCONTACTS)) {
      target.getContacts();
    } else {
      target.requestPermissions(PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void scanCodeWithPermissionCheck(ContactFindFriendFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SCANCODE)) {
      target.scanCode();
    } else {
      target.requestPermissions(PERMISSION_SCANCODE, REQUEST_SCANCODE);
    }
  }

  static void onRequestPermissionsResult(ContactFindFriendFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getContacts();
        }
      break;
      case REQUEST_SCANCODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.scanCode();
        }
      break;
      default:
        break;
    }
  }
}
