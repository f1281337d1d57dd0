/* Stand-in for Huawei HMS push's PushReceiver (not served; push is an outside service): only its
   Event type is used, as a parameter type of the app's HWPushMessageReceiver. */
package com.huawei.hms.support.api.push;

public class PushReceiver {

    /** Kinds of push events; none is ever delivered here. */
    public enum Event {
    }
}
