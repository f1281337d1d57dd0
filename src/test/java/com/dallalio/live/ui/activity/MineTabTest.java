/*
 * Checks the Mine tab against the backend server. One test logs in as a new guest and has a second
 * guest follow them. It then checks the header counts, follows the fan back from the fans list and
 * finds the fan in the follow list. The other test logs out, then writes settings for user 10001,
 * and checks that the Mine and Message tabs reload for that user. follow briefly swaps the stored
 * access_token so the app's API call is made as another user.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.application.MyApplication;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;


/** The Mine tab: the header's counts, the fans list following a fan back, which the follow list then shows, and another login's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** Follows a user as the holder of the token, through the app's own call. */
    static void follow(String token, String userId) {
        // The current token is kept and put back after the call, so the test's own login is
        // unchanged once follow returns.
        String mine = SPUtils.getInstance().getString("access_token");
        SPUtils.getInstance().put("access_token", token);
        TestBackend.call(AppApiService.getInstance()::masterFollow, "user_id", userId);
        SPUtils.getInstance().put("access_token", mine);
    }

    @Test
    public void theHeaderCountsFansAndAFanFollowedBackFromTheFansListShowsInTheFollowList() throws Exception {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        // Logs in as a new guest by writing token, id and the nickname in the form the lists show
        // for guests.
        String token = server.newGuestToken();
        String me = server.userIdOf(token);
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", me);
        SPUtils.getInstance().put("nickname", "游客" + me);
        String fanToken = server.newGuestToken();
        // The second guest follows this user, so the header should show one fan and no follows.
        follow(fanToken, me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.getTabWidget().getChildAt(4).performClick();
        // The view may not exist until the Mine tab's content is built, hence the null check
        // inside the wait.
        TestBackend.await(() -> main.findViewById(R.id.tv_fans_nums) != null
                && "1".contentEquals(((TextView) main.findViewById(R.id.tv_fans_nums)).getText()));
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_follow_nums)).getText().toString());

        main.findViewById(R.id.tv_fans_nums).performClick();
        // Tapping the fans count starts the fans screen with the logged-in user's own id as
        // user_id.
        Intent fansIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(me, fansIntent.getStringExtra("user_id"));
        MyFansActivity fans = (MyFansActivity) TestBackend.openAndAwaitText(fansIntent, "游客" + server.userIdOf(fanToken));
        // The first tv_action in the screen belongs to the only fan in the list.
        fans.findViewById(R.id.tv_action).performClick();
        TestBackend.await(() -> TestBackend.texts(fans.getWindow().getDecorView()).contains("已关注"));

        // The follow list is opened directly with the same user_id and must list the fan just
        // followed back.
        Intent followIntent = new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class).putExtra("user_id", me);
        TestBackend.openAndAwaitText(followIntent, "游客" + server.userIdOf(fanToken));
    }

    @Test
    public void afterLoggingOutAndInAsAnotherUserTheMineAndMessageTabsShowThatUser() {
        TestBackend.clearSettings();
        TestBackend.signInNewUser("小明");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        main.mTabHost.getTabWidget().getChildAt(4).performClick();
        TestBackend.awaitText(root, "暂无数据");
        main.mTabHost.getTabWidget().getChildAt(3).performClick();
        // Tab 3 is the Message tab; a welcome notice is expected for the new user.
        TestBackend.await(() -> TestBackend.texts(root).stream().anyMatch(t -> t.startsWith("欢迎来到")));
        TextView badge = main.mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tv_unread);
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);

        MyApplication.getInstance().quitLogin();
        // Running the stop and resume steps lets the activity react to the logout before the badge
        // is checked.
        controller.pause().stop().restart().resume();
        assertEquals("logged out, the badge shows no count", View.GONE, badge.getVisibility());

        // Logs in as existing user 10001 by writing settings directly, with no login screen.
        SPUtils.getInstance().put("access_token", TestBackend.server().tokenFor("10001"));
        SPUtils.getInstance().put("user_id", "10001");
        SPUtils.getInstance().put("nickname", "小鹿");
        main.mTabHost.getTabWidget().getChildAt(0).performClick();
        main.mTabHost.getTabWidget().getChildAt(4).performClick();
        // Mine now shows 10001's videos, identified by their play-count text.
        TestBackend.await(() -> TestBackend.texts(root).stream().anyMatch(t -> t.endsWith("次播放")));
        main.mTabHost.getTabWidget().getChildAt(3).performClick();
        TestBackend.await(() -> {
            List<String> texts = TestBackend.texts(root);
            // The welcome notice of the earlier user must be gone while the system notice is
            // listed.
            return texts.contains("系统通知") && texts.stream().noneMatch(t -> t.startsWith("欢迎来到"));
        });
    }
}
