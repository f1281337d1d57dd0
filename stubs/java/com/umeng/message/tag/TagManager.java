/* Stand-in for Umeng push 6.x TagManager (served artifact not usable): tags cannot be sent anywhere,
   so addTags reports a failure. */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        if (callBack != null) {
            ITagManager.Result result = new ITagManager.Result();
            result.msg = "push service not available";
            callBack.onMessage(false, result);
        }
    }
}
