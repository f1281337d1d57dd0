/*
 * Service that receives each Umeng push as JSON in the "UmengMsg" extra. Messages whose
 * display_type is "custom" are parsed into UmengCustomBean and forwarded on EventBus. All other
 * messages become a system notification whose tap and swipe-away intents go to
 * NotificationBroadcast. The static oldMessage links consecutive calls: the message shown last is
 * reported to UTrack as dismissed before the next push is handled. The service never binds,
 * because onBind returns null.
 */
package com.dallalio.live.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.UmengCustomBean;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {
    private static final String TAG = UmengNotificationService.class.getName();
    /**
     * Static, so it outlives a single onStartCommand and is shared by every instance;
     * showNotification sets it, and it is cleared once its dismissal has been tracked.
     */
    public static UMessage oldMessage = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null){
            return super.onStartCommand(intent, flags, startId);
        }
        String message = intent.getStringExtra("UmengMsg");
        LogUtils.eTag("MyNotificationService",message);
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            // Runs before the display-type check, so a custom push also reports the previously
            // shown message as dismissed; setClearPrevMessage(true) is set on UTrack before that
            // report.
            if (oldMessage != null) {
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
                oldMessage = null;
            }
            if (TextUtils.equals("custom", msg.display_type)){ //自定义消息
                try {
                    UmengCustomBean umengCustomBean = GsonUtils.fromJson(message,UmengCustomBean.class);
                    // The body's custom field is itself a JSON string, so it needs a second Gson
                    // pass to become a CustomBean; any parse failure is only logged, and then
                    // nothing is posted.
                    UmengCustomBean.BodyBean.CustomBean umengCustomBean1 = GsonUtils.fromJson(umengCustomBean.getBody().getCustom(), UmengCustomBean.BodyBean.CustomBean.class);
                    LogUtils.json("MyNotificationService===>",umengCustomBean1);
                    EventBus.getDefault().post(new MessageEvent("customNotification",umengCustomBean1));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                showNotification(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns Service's default result both after handling a message and after a
        // JSONException.
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(UMessage msg) {
        // A Random seeded with nanoTime gives a fresh id per message, so each push adds a
        // notification rather than replacing the last one; the same id goes into both pending
        // intents.
        int id = new Random(System.nanoTime()).nextInt();
        oldMessage = msg;
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = null;
            // API 18 and above use Notification.Builder with title, text, ticker and auto-cancel;
            // older devices get a bare Notification that carries only the two intents.
            if (android.os.Build.VERSION.SDK_INT >= 18) {
                Notification.Builder builder = null;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // From Android O a notification must belong to a channel, so "channel_live" is
                    // created with high importance before the builder is tied to it.
                    NotificationChannel channel = new NotificationChannel("channel_live", AppConfig.APP_PREFIX_NAME + "视频", NotificationManager.IMPORTANCE_HIGH);
                    nm.createNotificationChannel(channel);
                    builder = new Notification.Builder(this, channel.getId());
                } else {
                    builder = new Notification.Builder(this);
                }
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(msg.title);
                builder.setContentText(msg.text);
                builder.setAutoCancel(true);
                builder.setTicker(msg.ticker);
                builder.setWhen(System.currentTimeMillis());
                Notification notification = builder.build();
                pendingIntent = getClickPendingIntent(this, msg, id);
                notification.deleteIntent = getDismissPendingIntent(this, msg, id);
                notification.contentIntent = pendingIntent;
                nm.notify(id, notification);
            } else {
                Notification notification = new Notification();
                pendingIntent = getClickPendingIntent(this, msg, id);
                notification.deleteIntent = getDismissPendingIntent(this, msg, id);
                notification.contentIntent = pendingIntent;
                nm.notify(id, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PendingIntent getClickPendingIntent(Context context, UMessage msg,
                                               int noticeID) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, NotificationBroadcast.class);
        clickIntent.putExtra("MSG",
                msg.getRaw().toString());
        clickIntent.putExtra("N_ID", noticeID);
        clickIntent.putExtra("ACTION", 10);
        // The request code is the current time cast to int, so each click intent gets its own
        // PendingIntent; FLAG_CANCEL_CURRENT replaces any earlier one with the same code. ACTION
        // 10 marks a tap for NotificationBroadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                (int) System.currentTimeMillis(), clickIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    public PendingIntent getDismissPendingIntent(Context context,
                                                 UMessage msg, int noticeID) {
        Intent deleteIntent = new Intent();
        deleteIntent.setClass(context, NotificationBroadcast.class);
        deleteIntent.putExtra("MSG",
                msg.getRaw().toString());
        deleteIntent.putExtra("N_ID", noticeID);
        deleteIntent.putExtra("ACTION", 11);
        // Adds one to the time-based request code so this delete intent differs from the click
        // intent built just before it; ACTION 11 marks a swipe-away.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                ((int) System.currentTimeMillis()) + 1, deleteIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

}
