/*
 * Drives the author's page and a topic's page against the shared backend, as a fresh guest created
 * in setUp with notices cleared. Following an author from their page changes what the main
 * screen's follow feed shows after the feed is reloaded by switching pages. The topic test checks
 * the topic's video row, collecting the topic, and the stored topic handed to the recorder.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.ui.fragment.MainPagerFragment;
import com.dallalio.standin.BackendServer;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The author's page with its two video pages, the follow feed it fills, and a topic's page. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        server.clearNotices();
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new guest, so nobody is followed yet and the follow feed starts empty.
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", server.userIdOf(token));
    }

    private static void awaitText(Activity activity, String expected) {
        TestBackend.awaitText(activity.getWindow().getDecorView(), expected);
    }

    @Test
    public void followingFromTheAuthorPageFillsTheFollowFeed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picks the MainPagerFragment out of the activity's fragments. If several are present the
        // last one wins; if none is present, home stays null and the next line fails.
        MainPagerFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            home = fragment instanceof MainPagerFragment ? (MainPagerFragment) fragment : home;
        }
        // Page 1 is the follow feed, which shows the empty-state text while nothing is followed.
        home.mViewPager.setCurrentItem(1);
        awaitText(main, "暂无内容，点击刷新");

        // User 10003 is expected to be named Mia, with one work and one liked video.
        Activity page = TestBackend.openAndAwaitText(new Intent(app, HomePageActivity.class).putExtra("user_id", "10003"), "Mia");
        awaitText(page, "作品 1");
        awaitText(page, "喜欢 1");
        awaitText(page, "关注");
        page.findViewById(R.id.tv_home_follow_btn).performClick();
        awaitText(page, "已关注");

        // Leaving page 1 and coming back reloads the feed, which now shows the followed author's
        // content.
        home.mViewPager.setCurrentItem(0);
        home.mViewPager.setCurrentItem(1);
        awaitText(main, "正在热播");
    }

    @Test
    public void aTopicListsItsVideosIsCollectedAndStartsTheSameTopic() throws Exception {
        Activity topic = TestBackend.openAndAwaitText(new Intent(app, TopicDetailActivity.class).putExtra("topic_id", "2"), "#音乐现场");
        awaitText(topic, "@阿星  播放 860");
        topic.findViewById(R.id.tv_topic_collect).performClick();
        awaitText(topic, "已收藏");
        topic.findViewById(R.id.tv_topic_same).performClick();
        // Shooting the same topic stores the topic as this exact string before the recorder
        // starts, so the recorder can read it from settings.
        assertEquals("{topic_id:2,title:音乐现场}", SPUtils.getInstance().getString("the_same_topic"));
        assertEquals(TCVideoRecordNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
