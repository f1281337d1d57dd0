/*
 * Closes the PK random-match dialog if it is still showing and clears the activity's reference to
 * it; the message handler posts this 3000 ms after a PK starts.
 */
package com.dallalio.live.ui.activity;

class StartLiveActivityPkMatchRunnable implements Runnable {
    final StartLiveActivity liveActivity;

    StartLiveActivityPkMatchRunnable(StartLiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void run() {
        if (liveActivity.pkMatchAlertDialog != null && liveActivity.pkMatchAlertDialog.isShowing()) {
            try {
                liveActivity.pkMatchAlertDialog.dismiss();
                // The reference is cleared only after a successful dismiss; if dismiss throws, the
                // exception is printed and the reference is kept.
                liveActivity.pkMatchAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
