/* Stand-in for Umeng push 6.x UmengMessageService (served artifact not usable, see
   UmengNotifyClickActivity): a background service that hands each intent it is started with to
   onMessage. No push connection feeds it. */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    /** A push message; its JSON is in the "body" extra. */
    public abstract void onMessage(Context context, Intent intent);
}
