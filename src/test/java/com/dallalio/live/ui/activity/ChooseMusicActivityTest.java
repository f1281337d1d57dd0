/*
 * Covers the recording screen's music picker, run against the shared test backend with settings
 * cleared first. A new user collects one track through the API, then opens the picker from the
 * recorder's 音乐 button. The test checks the discover list, the collected list, a category tab and
 * a keyword search. It then collects a found track, previews it and uses it from the collected
 * page. Intents are taken in order from the application's queue of started activities. The test
 * ends by comparing the downloaded bytes with the server's file and reading the music id from the
 * publish intent.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The music picker of the recording screen: finding, collecting, previewing and handing a downloaded track back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMusicActivityTest {

    /**
     * A RecyclerView binds its rows only during layout, so the list is measured and laid out into
     * a 1000 by 2000 box before its texts are read; without this the row texts would stay empty or
     * stale between awaits.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return TestBackend.texts(list);
    }

    @Test
    public void aTrackFoundCollectedAndPickedGoesBackDownloadedToTheRecordingAndItsVideo() throws Exception {
        TestBackend.clearSettings();
        String base = TestBackend.server().getBaseUrl();
        TestBackend.signInNewUser("配乐");
        // The collect call goes straight to the API before any screen opens, so the collected list
        // already holds an entry when the picker loads.
        TestBackend.call(AppApiService.getInstance()::submitcollect, "target_id", "2", "type", "music");
        TCVideoRecordNewActivity recorder = Robolectric.buildActivity(TCVideoRecordNewActivity.class).setup().get();
        TestBackend.tapText(recorder.getWindow().getDecorView(), "音乐");
        // The picker is built from the intent the recorder actually started, so any extras the
        // recorder sets reach it as they would on a device.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChooseMusicActivity picker = Robolectric.buildActivity(ChooseMusicActivity.class, pick).setup().get();
        RecyclerView found = picker.findViewById(R.id.rlv_discover_music);
        RecyclerView collected = picker.findViewById(R.id.recyclerView);
        TestBackend.await(() -> rows(found).containsAll(List.of("晚风", "街角的歌")));
        TestBackend.await(() -> rows(collected).equals(List.of("街角的歌", "阿星")));

        // The category tabs appear only after their data arrives, so the test waits for 弹唱 to be
        // shown before tapping it.
        TestBackend.await(() -> TestBackend.texts(picker.getWindow().getDecorView()).contains("弹唱"));
        TestBackend.tapText(picker.getWindow().getDecorView(), "弹唱");
        // 晚风 leaving the discover list shows that the list was refilled for the chosen category
        // rather than appended to.
        TestBackend.await(() -> !rows(found).contains("晚风"));
        ((EditText) picker.findViewById(R.id.et_search_music)).setText("小鹿");
        TestBackend.click(picker.findViewById(R.id.tv_search_music));
        // The search result replaces the list: 晚风 comes back while 街角的歌 is gone.
        TestBackend.await(() -> rows(found).contains("晚风") && !rows(found).contains("街角的歌"));
        // The first row after the search is collected; the collected list expected below shows
        // which track that was.
        TestBackend.click(found.getChildAt(0).findViewById(R.id.iv_collect));

        // the collect page reloads with it; a tap previews it and its use button downloads it and hands it back
        ((ViewPager) picker.findViewById(R.id.vp_music)).setCurrentItem(1);
        // The freshly collected entry is expected ahead of the two that were already there.
        TestBackend.await(() -> rows(collected).equals(List.of("晚风", "小鹿", "街角的歌", "阿星")));
        TestBackend.click(collected.getChildAt(0));
        View use = collected.getChildAt(0).findViewById(R.id.iv_use);
        // The use button is expected to turn visible only after the row tap has started the
        // preview.
        TestBackend.await(() -> rows(collected) != null && use.getVisibility() == View.VISIBLE);
        TestBackend.click(use);
        // The picker finishing is taken as the sign that the downloaded track has been handed back
        // to the recorder.
        TestBackend.await(picker::isFinishing);
        // The recorder shows the chosen file's name and stays open to receive the result.
        assertTrue(TestBackend.texts(recorder.getWindow().getDecorView()).contains("音乐：1.mp3"));
        assertTrue(!recorder.isFinishing());
        // The bytes served at static/music_1.mp3 must equal the file saved under the app's files
        // dir at music/1.mp3, so the download is checked byte for byte.
        try (InputStream in = new URL(base + "static/music_1.mp3").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(Paths.get(recorder.getFilesDir().getPath(), "music", "1.mp3")));
        }

        // Starting the recording carries the picked track's id, "1", on to the next screen's
        // intent.
        TestBackend.tapText(recorder.getWindow().getDecorView(), "录制");
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", publish.getStringExtra("music_id"));
    }
}
