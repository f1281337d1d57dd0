/* Stand-in for Umeng push 6.x UTrack (served artifact not usable): message tracking with nowhere to
   report to, so the track calls do nothing. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack sInstance;

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void setClearPrevMessage(boolean clearPrevMessage) {
    }

    public void trackMsgDismissed(UMessage msg) {
    }
}
