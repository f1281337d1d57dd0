/* Stand-in for Umeng analytics MobclickAgent (served common:9.5.6 not usable, see UMConfigure): page
   statistics with nowhere to report to, so the calls do nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
