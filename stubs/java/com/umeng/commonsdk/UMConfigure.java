/* Stand-in for Umeng common 9.x UMConfigure (the served com.umeng.umsdk:common:9.5.6 fails JVM
   bytecode verification: its classes lack stack map frames; analytics is an outside service):
   SDK start-up, nothing to start here. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
