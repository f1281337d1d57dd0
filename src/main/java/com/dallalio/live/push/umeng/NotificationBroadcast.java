package com.dallalio.live.push.umeng;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyNotificationService 发出的通知被点击（ACTION 10）或划掉（ACTION 11）时收到的广播：
 * 点击时收起通知并打开应用，划掉时上报消息已忽略。
 */
public class NotificationBroadcast extends BroadcastReceiver {
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("ACTION", -1);
        if (action == ACTION_CLICK) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(intent.getIntExtra("N_ID", 0));
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        } else if (action == ACTION_DISMISS) {
            try {
                UTrack.getInstance(context).trackMsgDismissed(new UMessage(new JSONObject(intent.getStringExtra("MSG"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
