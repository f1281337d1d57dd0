/* Stand-in for Umeng push 6.x PushAgent (served artifact not usable): there is no push service to
   register with, so register, alias and tag calls answer at once that they failed. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    static final String NOT_AVAILABLE = "push service not available";

    private static PushAgent sInstance;
    private final TagManager mTagManager = new TagManager();
    private Class<? extends UmengMessageService> mPushIntentServiceClass;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** The service that would receive the push messages. */
    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> clazz) {
        mPushIntentServiceClass = clazz;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", NOT_AVAILABLE);
        }
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, NOT_AVAILABLE);
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, NOT_AVAILABLE);
        }
    }
}
