/*
 * Broadcast receiver that opens the Sobot customer-service chat when a Sobot notification is
 * tapped, passing along user info built by Util.
 */
package com.dallalio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.SobotApi;
import com.dallalio.live.utils.Util;

public class SobotNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action falls through and does nothing.
        if ("sobot_notification_click".equals(action)) {
            SobotApi.startSobotChat(context,Util.upLoadInfo2Sobot(context));
        }
    }

}
