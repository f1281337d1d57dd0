/*
 * Provides one shared helper that binds the current user to push delivery: addAlias tags the
 * device "movie" and registers the user id as an alias of type "user_id", and deleteAlias removes
 * that alias. Callback results are only logged under "push.dev".
 */
package com.dallalio.live.push.umeng;

import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.utils.TLog;

public class UmengPushUtil {

    private UmengPushUtil() {
    }

    public static UmengPushUtil getInstance() {
        return ImageUtilsHolder.instance;
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and,
     * by JVM class initialisation, only once across threads.
     */
    private static class ImageUtilsHolder {
        private static UmengPushUtil instance = new UmengPushUtil();
    }

    public void addAlias() {
        MyApplication.getInstance().mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                TLog.log("push.dev", "getTagManager " + b + "\t msg=" + result.msg);
            }
        }, "movie");

        TLog.log("push.dev", "user_id=" + MyApplication.getInstance().getUserId_2());
        MyApplication.getInstance().mPushAgent.addAlias(MyApplication.getInstance().getUserId_2(), "user_id",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        TLog.log("push.dev", "addAlias " + b + "\t message=" + s);
                    }
                });
    }

    /**
     * The user id is read again here, so it removes the alias only while getUserId_2 still returns
     * the id that addAlias used.
     */
    public void deleteAlias() {
        MyApplication.getInstance().mPushAgent.deleteAlias(MyApplication.getInstance().getUserId_2(), "user_id",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        TLog.log("push.dev", "deleteAlias " + b + "\t message=" + s);
                    }
                });
    }
}
