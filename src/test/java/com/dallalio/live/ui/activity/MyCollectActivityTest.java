/*
 * Collects one video, one music, one topic and one place from their own screens, then checks the
 * four pages of MyCollectActivity. Each toggle waits for the button label to change, so the server
 * has answered before the next screen opens. page switches the ViewPager before reading the
 * fragment's view, and the second test takes everything back and refreshes each page until it
 * shows its empty text. The test object subscribes to EventBus only around the first collection
 * pass, to record music-collect events.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.event.UpdateMusicCollect;
import com.dallalio.live.ui.fragment.CollectVideoFragment;
import com.dallalio.live.ui.fragment.LocationFragment;
import com.dallalio.live.ui.fragment.MyMusicCollectFragment;
import com.dallalio.live.ui.fragment.TopicFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** My collections: what the video, music, topic and place screens collect is listed on its page, and goes when taken back. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {
    private Application app;
    /**
     * Flags of the UpdateMusicCollect events posted while this test is registered.
     */
    private final List<String> musicEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(UpdateMusicCollect event) {
        musicEvents.add(event.getFlag());
    }

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        // A new signed-in user, so nothing is collected before the test starts.
        TestBackend.signInNewUser("我");
    }

    /** Opens the screen and taps its collect button; waits for the answer. */
    private void toggle(Intent screen, int buttonId, String expected) throws Exception {
        Activity activity = TestBackend.openAndAwaitText(screen, "收藏");
        TestBackend.click(activity.findViewById(buttonId));
        // Matching by prefix lets the one wait serve both ways, since a label starting with the
        // collect text does not start with the collected text and so the wait ends only once the
        // label has changed.
        TestBackend.await(() -> TestBackend.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(expected)));
    }

    private void toggleAll(String expected, String expectedTopic) throws Exception {
        // The ids 2, 2, 1 and location 2 are the ones the first test later finds on the pages and
        // in the started intents.
        toggle(new Intent(app, VideoDetailActivity.class).putExtra("video_id", "2"), R.id.tv_video_collect, expected);
        toggle(new Intent(app, MusicDetailActivity.class).putExtra("music_id", "2"), R.id.tv_target_collect, expected);
        toggle(new Intent(app, TopicDetailActivity.class).putExtra("topic_id", "1"), R.id.tv_topic_collect, expectedTopic);
        toggle(new Intent(app, SameLocVideosActivity.class).putExtra("location_id", "2").putExtra("locationname", "东门老街"),
                R.id.tv_target_collect, expected);
    }

    private static View page(MyCollectActivity activity, int index, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(index);
        return TestBackend.fragment(activity, type).getView();
    }

    /** Waits until the video page shows a video (its play count). */
    private static void awaitVideo(View page) {
        TestBackend.await(() -> TestBackend.texts(page).stream().anyMatch(t -> t.endsWith("次播放")));
    }

    @Test
    public void eachPageListsWhatWasCollectedAndItsRowOpensIt() throws Exception {
        EventBus.getDefault().register(this);
        toggleAll("已收藏", "已收藏");
        EventBus.getDefault().unregister(this);
        // Of the four screens, only the music one is expected to post an event: exactly one, with
        // flag collect_music.
        assertEquals(List.of("collect_music"), musicEvents);

        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        awaitVideo(page(collect, 0, CollectVideoFragment.class));
        View music = page(collect, 1, MyMusicCollectFragment.class);
        TestBackend.awaitText(music, "街角的歌");
        TestBackend.tapText(music, "详情");
        // The detail link on the music row opens music 2, the one collected.
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("music_id"));
        View topics = page(collect, 2, TopicFragment.class);
        TestBackend.awaitText(topics, "#晚霞");
        TestBackend.tapText(topics, "#晚霞");
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("topic_id"));
        View places = page(collect, 3, LocationFragment.class);
        TestBackend.awaitText(places, "东门老街");
        TestBackend.tapText(places, "东门老街");
        Intent place = shadowOf(app).getNextStartedActivity();
        assertEquals(SameLocVideosActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("2", place.getStringExtra("location_id"));
        // the place's own screen: its videos, and it is collected
        TestBackend.openAndAwaitText(place, "次播放");
    }

    @Test
    public void uncollectingTakesItOffItsPage() throws Exception {
        toggleAll("已收藏", "已收藏");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        awaitVideo(page(collect, 0, CollectVideoFragment.class));
        // The topic screen's uncollected label differs from the other three, hence its own
        // expected text.
        toggleAll("收藏", "收藏话题");

        Class<?>[] pages = {CollectVideoFragment.class, MyMusicCollectFragment.class, TopicFragment.class, LocationFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // The cast cannot fail, since the array holds only Fragment subclasses.
            @SuppressWarnings("unchecked")
            View view = page(collect, i, (Class<? extends Fragment>) pages[i]);
            ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
            TestBackend.awaitText(view, "暂无数据");
        }
    }
}
