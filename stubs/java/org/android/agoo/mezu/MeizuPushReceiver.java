/* Stand-in for Umeng's Meizu push channel receiver (org.android.agoo.mezu, not served; push is an
   outside service): a BroadcastReceiver that hands each broadcast it gets to onMessage. */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, intent);
    }

    /** A Flyme push message; its text is in the "content" extra. */
    public void onMessage(Context context, Intent intent) {
    }
}
