/*
 * Reads the ACTION extra to tell a click from a dismissal; any other value, including a missing
 * extra that reads as -1, is ignored. On a click, the notification whose id is in N_ID is
 * cancelled first. The MSG extra is then parsed twice by linkOf, first the outer message and then
 * its body.custom string, to find a url. A url goes to JsToJumpUtil; otherwise the app's launch
 * intent is started.
 */
package com.dallalio.live.push.umeng;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.entity.response.UmengPushResponse;
import com.dallalio.live.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyNotificationService 发出的通知被点击（ACTION 10）或划掉（ACTION 11）时收到的广播：
 * 点击时收起通知，打开消息带的链接（body.custom 里的 url，与 MainActivity 读推送的方式相同），没有链接就打开应用；
 * 划掉时上报消息已忽略。
 */
public class NotificationBroadcast extends BroadcastReceiver {
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("ACTION", -1);
        if (action == ACTION_CLICK) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // N_ID defaults to 0 when absent, so a missing id cancels notification 0.
            nm.cancel(intent.getIntExtra("N_ID", 0));
            String url = linkOf(intent.getStringExtra("MSG"));
            if (!TextUtils.isEmpty(url)) {
                JsToJumpUtil.getInstance().JsTo(url, context, "", true);
                return;
            }
            // A receiver has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added below; a null
            // launch intent means nothing opens.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        } else if (action == ACTION_DISMISS) {
            try {
                // Malformed MSG JSON is caught and only logged, so no dismissal is reported.
                UTrack.getInstance(context).trackMsgDismissed(new UMessage(new JSONObject(intent.getStringExtra("MSG"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The link a push message opens, or null.
     */
    private static String linkOf(String message) {
        // Any failure lands in the catch and yields null: a null or malformed message, a missing
        // body or custom, or a null custom.
        try {
            UmengPushResponse push = GsonUtils.getInsatance().jsonTobean(message, UmengPushResponse.class);
            UmengPushResponse.Custom custom = GsonUtils.getInsatance().jsonTobean(push.getBody().getCustom(), UmengPushResponse.Custom.class);
            return custom.getUrl();
        } catch (Exception e) {
            return null;
        }
    }
}
