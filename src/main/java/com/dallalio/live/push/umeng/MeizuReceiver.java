/*
 * Meizu push receiver built on Umeng's MeizuPushReceiver: the parent handles each message first,
 * then its "content" extra is logged, and any Throwable is caught so the logging step cannot crash
 * the receiver.
 */
package com.dallalio.live.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.dallalio.live.utils.TLog;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 *
 * @describe 接收Flyme3.0或者系统消息并处理
 */
public class MeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String content = intent.getStringExtra("content");
            TLog.error("MeizuPushReceiver","onPushMsg flyme3.0 content: " + content);
        } catch (Throwable e) {
            TLog.error("MeizuPushReceiveronPushMsg error: " + e);
        }
    }
}
