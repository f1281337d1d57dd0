package com.dallalio.live.push.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * Extends BroadcastReceiver, not the imported PushReceiver; only PushReceiver's Event type is used
 * here.
 */
public class HWPushMessageReceiver extends BroadcastReceiver {


    /**
     * Final, so subclasses cannot override it. It takes no action, and none of the hook methods
     * below are called from it.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    /**
     * 可以在此获取push content 自定义处理
     *
     * @param context
     * @param content
     * @param extras
     * @return
     */
    public boolean onPushMsg(Context context, byte[] content, Bundle extras) {

        return false;
    }

    /**
     * 可以获取push在连接状态
     *
     * @param context
     * @param pushState
     */
    public void onPushState(Context context, boolean pushState) {
    }


    /**
     * 可以在此获取自定义行为数据
     *
     * @param context
     * @param event
     * @param extras
     */
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }


    /**
     * 可以在此获取token
     *
     * @param context
     * @param token
     * @param extras
     */
    public void onToken(Context context, String token, Bundle extras) {
    }
}
