/*
 * Relays Sobot unread-message broadcasts to the app's EventBus as a SendSobotEvent carrying the
 * unread count.
 */
package com.dallalio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallalio.live.event.SendSobotEvent;

import org.greenrobot.eventbus.EventBus;

public class SobotUnReadMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //自定义未读消息广播的Action
        if ("sobot_unreadCountBrocast".equals(action)) {
            // Defaults to 0 when the extra is absent, so subscribers then receive a zero count.
            int noReadCount = intent.getIntExtra("noReadCount", 0);
            String content = intent.getStringExtra("content");
            // Posted on the default EventBus, so only subscribers registered there receive it.
            EventBus.getDefault().post(new SendSobotEvent(noReadCount));
        }
    }
}
