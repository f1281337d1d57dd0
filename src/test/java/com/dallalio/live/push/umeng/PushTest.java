/*
 * Tests how the app handles push payloads that TestBackend.deliverPush feeds in as the push SDK
 * would, with Robolectric running the app. A custom payload only changes the unread badge on the
 * message tab and posts no notification. A notification payload posts a notification, and tapping
 * it through TestBackend.tapNotification starts the screen named by its custom url, or
 * SplashActivity when it has none. Each test starts from cleared settings with a freshly signed-in
 * user, and reads the activities the taps start from the application's shadow.
 */
package com.dallalio.live.push.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.ui.activity.MainActivity;
import com.dallalio.live.ui.activity.MyNewWalletActivity;
import com.dallalio.live.ui.activity.SplashActivity;
import com.dallalio.live.ui.activity.VipCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages as the push SDK hands them over: a custom one updates the unread badge, a display one is a notification whose tap opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.signInNewUser("小明");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aCustomUnreadPushUpdatesTheMessageTabBadge() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge is the tv_unread view inside the fourth tab (index 3) of the main screen's
        // TabWidget.
        TextView badge = ((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(3).findViewById(R.id.tv_unread);
        // Waits for the badge to settle at 1 first, so the later values can only come from the
        // pushes.
        TestBackend.await(() -> "1".contentEquals(badge.getText()));

        // body.custom is itself a JSON string, so its quotes are escaped twice; header "unread"
        // carries the new total, here 12.
        TestBackend.deliverPush("{\"display_type\":\"custom\",\"body\":{\"custom\":\"{\\\"header\\\":\\\"unread\\\",\\\"unread_total\\\":12}\"}}");
        assertEquals("12", badge.getText().toString());
        TestBackend.deliverPush("{\"display_type\":\"custom\",\"body\":{\"custom\":\"{\\\"header\\\":\\\"unread\\\",\\\"unread_total\\\":0}\"}}");
        // A total of 0 hides the badge instead of showing "0".
        assertEquals(View.GONE, badge.getVisibility());
        assertNull("a custom message shows no notification", TestBackend.latestNotification());
    }

    @Test
    public void aDisplayPushIsANotificationWhoseTapOpensItsLink() throws Exception {
        TestBackend.deliverPush("{\"display_type\":\"notification\",\"body\":{\"title\":\"开播啦\",\"text\":\"小鹿正在直播\",\"ticker\":\"开播\","
                + "\"after_open\":\"go_custom\",\"custom\":\"{\\\"url\\\":\\\"aomy:///enter_room?room_id=1\\\"}\"}}");
        Notification notification = TestBackend.latestNotification();
        assertEquals("channel_live", notification.getChannelId());
        assertEquals("开播啦", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap must find a notification to act on.
        assertTrue(TestBackend.tapNotification());
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(UmengLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room_id query parameter reaches the room screen as a string extra.
        assertEquals("1", room.getStringExtra("room_id"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping also removes the notification, so the manager holds none.
        assertEquals("the tapped notification is gone", 0, shadowOf(nm).size());
    }

    @Test
    public void aTappedPushLinkingAScreenOpensIt() throws Exception {
        // Each pair is a link and the activity class it must open.
        String[][] links = {{"aomy:///vip", VipCenterActivity.class.getName()}, {"aomy:///recharge", MyNewWalletActivity.class.getName()},
                {"aomy:///personal?user_id=10001", HomePageActivity.class.getName()}};
        for (String[] link : links) {
            // These payloads carry no after_open, so the url alone picks the screen.
            TestBackend.deliverPush("{\"display_type\":\"notification\",\"body\":{\"title\":\"会员\",\"text\":\"开通会员\","
                    + "\"custom\":\"{\\\"url\\\":\\\"" + link[0] + "\\\"}\"}}");
            assertTrue(TestBackend.tapNotification());
            // getNextStartedActivity consumes the intent, so each pass checks only its own tap.
            assertEquals(link[1], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aTapOnAPushWithoutALinkOpensTheAppAndADismissOrABrokenMessageOpensNothing() throws Exception {
        // A payload that is not JSON posts nothing.
        TestBackend.deliverPush("not json");
        assertNull(TestBackend.latestNotification());

        TestBackend.deliverPush("{\"display_type\":\"notification\",\"body\":{\"title\":\"系统通知\",\"text\":\"欢迎回来\",\"ticker\":\"通知\"}}");
        // Sending the delete intent acts as a swipe-away and must start no activity.
        TestBackend.latestNotification().deleteIntent.send();
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(TestBackend.tapNotification());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
