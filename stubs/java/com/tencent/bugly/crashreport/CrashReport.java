/* Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport): an outside service. The
   served artifact reaches out to its own hosts at start-up, so the app gets this plain stand-in that
   reports nowhere. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setUserId(String userId) {
    }
}
