/*
 * Two callbacks with the same signature, each receiving a View and a Dialog.
 */
package com.dallalio.live.listener;

import android.app.Dialog;
import android.view.View;

public interface DialogInterface {
    void determineDialog(View view, Dialog mDialog);

    void cancelDialog(View view, Dialog mDialog);
}
