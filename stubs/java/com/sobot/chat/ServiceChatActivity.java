/* Stand-in for the Sobot SDK's chat screen (an outside service): a plain screen that says whom the chat
   was opened for; no agent answers. Declared in the app's manifest, as the SDK's own manifest would. */
package com.sobot.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(18);
        TextView user = new TextView(this);
        user.setText(getIntent().getStringExtra("user_nick") + "（ID " + getIntent().getStringExtra("partnerid") + "），客服暂不在线，请稍后再来");
        layout.addView(title);
        layout.addView(user);
        setContentView(layout);
    }
}
