/* Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served; an outside service): there
   is no chat service to open or leave, so both calls do nothing. */
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    /** Opens the customer-service chat for the user described by info. */
    public static void startSobotChat(Context context, Information info) {
    }

    /** Leaves the chat session (on logout). */
    public static void exitSobotChat(Context context) {
    }
}
