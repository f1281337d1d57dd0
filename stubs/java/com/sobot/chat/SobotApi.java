/* Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served; an outside service): there is
   no chat service, so opening the chat shows a plain screen (ServiceChatActivity) naming the user it was
   opened for, and leaving it does nothing. */
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    /** Opens the customer-service chat for the user described by info. */
    public static void startSobotChat(Context context, Information info) {
        Intent intent = new Intent(context, ServiceChatActivity.class);
        intent.putExtra("partnerid", info.getPartnerid());
        intent.putExtra("user_nick", info.getUser_nick());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Leaves the chat session (on logout). */
    public static void exitSobotChat(Context context) {
    }
}
