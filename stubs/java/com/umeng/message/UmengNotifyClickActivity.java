/* Stand-in for Umeng push 6.x UmengNotifyClickActivity (the served com.umeng.umsdk:push:6.0.1 fails JVM
   bytecode verification and dials Alibaba's push servers): a plain Activity. Vendor-channel
   notification clicks never arrive here, so onMessage is only called by whoever calls it. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {

    /** A notification message delivered through a vendor push channel. */
    public void onMessage(Intent intent) {
    }
}
