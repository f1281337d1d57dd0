/*
 * Opens the side menu's list screens with intents and checks what they show after API calls made
 * straight from the test. Every test starts from cleared settings and a newly signed-in user. The
 * guard list shows an expiry date derived from the current time, the contribution rank must order
 * givers by amount, and a news row must start the web page activity with a URL whose fetched
 * content is checked.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The side menu's lists: the anchors I guard, who gave most (contribution rank), and the news with its pages. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuListsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        TestBackend.signInNewUser("我");
    }

    @Test
    public void aGuardBoughtForAnAnchorIsListedWithItsEndDate() throws Exception {
        // Buys guard rule 1 for anchor 10002 through the API, so the guard list has a row before
        // the screen opens.
        TestBackend.call(AppApiService.getInstance()::buyGuard, "anchor_uid", "10002", "rule_id", "1");
        // Expected expiry is 30 days from now; the 1000L keeps the product a long, because
        // 30*24*3600*1000 = 2,592,000,000 ms would overflow int.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 24 * 3600 * 1000L));
        Activity guards = TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), MyGuardActivity.class), "阿星");
        // The row joins the anchor name, 白银守护 (silver guard) and the date, followed by 到期
        // (expires).
        assertTrue(TestBackend.texts(guards.getWindow().getDecorView()).contains("阿星  白银守护 " + end + " 到期"));
    }

    @Test
    public void theContributionRankPutsTheBiggestGiverFirst() throws Exception {
        // Gives the user a balance of 1000 so the gift below can be paid for.
        server.setBalance(SPUtils.getInstance().getString("access_token"), 1000);
        TestBackend.call(AppApiService.getInstance()::giveReward, "publish_user_id", "10003", "gift_id", "4", "video_id", "3");
        // Opens the rank for user 10003 with the fromlive flag, the same user the gift went to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeanRankActivity.class).putExtra("flag", "fromlive").putExtra("userId", "10003");
        Activity rank = TestBackend.openAndAwaitText(intent, "贡献 500");
        List<String> texts = TestBackend.texts(rank.findViewById(R.id.rv_bean_rank));
        // Contribution 500 must come before contribution 30; if 30 were missing, indexOf would
        // return -1 and the check would fail. The message prints the list to help diagnose a
        // failure.
        assertTrue(texts.toString(), texts.indexOf("贡献 500") < texts.indexOf("贡献 30") && texts.contains("路人甲"));
    }

    @Test
    public void aNewsItemOpensItsArticlePage() throws Exception {
        Activity news = TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), LiveLeadNewsActivity.class), "守护上线");
        RecyclerView list = news.findViewById(R.id.rv_lead_news);
        // Child 1 is the second visible row of the news list.
        TestBackend.click(list.getChildAt(1));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgnetWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The article URL is fetched over HTTP and the stream is closed by try-with-resources; the
        // body must contain the guard article's sentence.
        try (java.io.InputStream in = new java.net.URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("守护可在直播间展示专属标识和进场特效"));
        }
    }
}
