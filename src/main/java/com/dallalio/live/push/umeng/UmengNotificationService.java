/*
 * Receives each push message, logs its "body" extra, and hands the same text to
 * MyNotificationService by starting it with the extra "UmengMsg".
 */
package com.dallalio.live.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        LogUtils.eTag("UmengNotificationService", message);
        Intent intent1 = new Intent();
        intent1.setClass(context, MyNotificationService.class);
        intent1.putExtra("UmengMsg", message);
        context.startService(intent1);
    }
}
