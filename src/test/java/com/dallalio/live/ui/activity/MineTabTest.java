package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The Mine tab: the header's counts, and the fans list following a fan back, which the follow list then shows. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** Follows a user as the holder of the token, through the app's own call. */
    static void follow(String token, String userId) {
        String mine = SPUtils.getInstance().getString("access_token");
        SPUtils.getInstance().put("access_token", token);
        TestBackend.call(AppApiService.getInstance()::masterFollow, "user_id", userId);
        SPUtils.getInstance().put("access_token", mine);
    }

    @Test
    public void theHeaderCountsFansAndAFanFollowedBackFromTheFansListShowsInTheFollowList() throws Exception {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        String token = server.newGuestToken();
        String me = server.userIdOf(token);
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", me);
        SPUtils.getInstance().put("nickname", "游客" + me);
        String fanToken = server.newGuestToken();
        follow(fanToken, me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.getTabWidget().getChildAt(4).performClick();
        TestBackend.await(() -> main.findViewById(R.id.tv_fans_nums) != null
                && "1".contentEquals(((TextView) main.findViewById(R.id.tv_fans_nums)).getText()));
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_follow_nums)).getText().toString());

        main.findViewById(R.id.tv_fans_nums).performClick();
        Intent fansIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(me, fansIntent.getStringExtra("user_id"));
        MyFansActivity fans = (MyFansActivity) TestBackend.openAndAwaitText(fansIntent, "游客" + server.userIdOf(fanToken));
        fans.findViewById(R.id.tv_action).performClick();
        TestBackend.await(() -> TestBackend.texts(fans.getWindow().getDecorView()).contains("已关注"));

        Intent followIntent = new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class).putExtra("user_id", me);
        TestBackend.openAndAwaitText(followIntent, "游客" + server.userIdOf(fanToken));
    }
}
