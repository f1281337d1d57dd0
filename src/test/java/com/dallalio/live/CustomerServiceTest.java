/*
 * Robolectric tests of the customer-service entry points. The first sends a service link through
 * JsToJumpUtil and expects ServiceChatActivity to show the signed-in user's name and stored id.
 * The second opens MainActivity's fourth tab, then sends the unread-count and notification-click
 * broadcasts and checks the count shown and the chat started.
 */
package com.dallalio.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabWidget;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.ui.activity.MainActivity;
import com.sobot.chat.ServiceChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer service: its inbox link opens the chat, and the main screen's receivers show its unread count and open it from its notification. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private Application app;

    @Before
    public void setUp() {
        // Settings are cleared first so the new user's token and id are the only login state.
        TestBackend.clearSettings();
        TestBackend.signInNewUser("小明");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theServiceLinkOpensTheChatForTheUser() throws Exception {
        JsToJumpUtil.getInstance().JsTo("aomy:///message_list?cat_type=service", app, "", true);
        // getNextStartedActivity only takes the recorded intent without running the activity;
        // openAndAwaitText then runs it.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceChatActivity.class.getName(), chat.getComponent().getClassName());
        // The expected text is built from the stored user_id, so it matches whatever id the
        // backend gave the new user.
        TestBackend.openAndAwaitText(chat, "小明（ID " + SPUtils.getInstance().getString("user_id") + "）");
    }

    @Test
    public void theMainScreenShowsTheServiceUnreadCountInTheInboxAndOpensTheChatFromItsNotification() {
        // setup() runs the full create-start-resume cycle; the fourth tab is then clicked and the
        // test waits until its entry text appears.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        TestBackend.await(() -> TestBackend.texts(main.getWindow().getDecorView()).contains("在线客服"));

        // Broadcasts are delivered on the main looper, so idle() runs the receivers before the
        // check.
        app.sendBroadcast(new Intent("sobot_unreadCountBrocast").putExtra("noReadCount", 3).putExtra("content", "您好"));
        shadowOf(Looper.getMainLooper()).idle();
        // Passes if any text in the window is exactly "3".
        assertTrue(TestBackend.texts(main.getWindow().getDecorView()).contains("3"));

        // The click broadcast must lead to ServiceChatActivity once the looper has run the
        // receiver.
        app.sendBroadcast(new Intent("sobot_notification_click"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
