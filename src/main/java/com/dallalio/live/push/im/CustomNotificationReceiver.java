/*
 * BroadcastReceiver whose onReceive is empty, so every broadcast delivered to it is ignored.
 */
package com.dallalio.live.push.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
