/*
 * Follows a published video from the recording screen through the publish screen and the upload
 * queue to the test server, then into the user's video lists, the Mine tab, the feed and another
 * user's view. Each test starts from cleared settings, runs the splash screen so the channel list
 * lands in the settings, and signs in a new user; clips come from the recording screen through
 * record(). Child screens are found with nextStarted(), which takes the next entry off
 * Robolectric's queue of started activities. Results are checked on screen, through the API, and
 * through the fields the server says each video was published with.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.TestGallery;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.entity.response.CommentListResponse;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.standin.BackendServer;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.videoupload.uploadmodule.HttpUploadManager;
import com.dallalio.videoupload.uploadmodule.VideoUpload;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Publishing: a recording goes through the publish screen and the upload queue to the stand-in, my videos and the feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        // the start's init leaves the video channels (tabDict) in the settings
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Taking the splash's started activity off the queue here leaves later nextStarted() calls
        // with only the test's own screens.
        TestBackend.await(() -> !SPUtils.getInstance().getString("tabDict").isEmpty() && nextStarted() != null);
        TestBackend.signInNewUser("拍客");
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Records a clip on the recording screen and opens the publish screen it hands the clip to. */
    private static PublishActivity record() {
        TCVideoRecordNewActivity recorder = Robolectric.buildActivity(TCVideoRecordNewActivity.class).setup().get();
        TestBackend.tapText(recorder.getWindow().getDecorView(), "录制");
        return Robolectric.buildActivity(PublishActivity.class, nextStarted()).setup().get();
    }

    /**
     * Empty text views are dropped so rows compare as plain lists of their visible texts.
     */
    private static List<String> rowTexts(RecyclerView rows) {
        return TestBackend.texts(rows).stream().filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }

    private static List<VideoInfo> myVideos() {
        // Reads the first page, offset 0, of the signed-in user's published videos from the
        // server.
        BaseResponse<List<VideoInfo>> mine = TestBackend.call(AppApiService.getInstance()::userPublishFilm, "offset", 0);
        return mine.getData();
    }

    @Test
    public void aRecordedClipPublishedWithCaptionTopicChannelAndPrivacyListsInMyVideosAndTheFeed() throws Exception {
        String friendToken = server.newGuestToken();
        String friend = server.userIdOf(friendToken);
        // The two users follow each other before the @ list is opened; the friend is listed there
        // as 游客 plus the id.
        MineTabTest.follow(friendToken, SPUtils.getInstance().getString("user_id"));
        MineTabTest.follow(SPUtils.getInstance().getString("access_token"), friend);
        PublishActivity publish = record();
        String clip = publish.getIntent().getStringExtra("mVideoPath");
        assertTrue(Files.size(Paths.get(clip)) > 0);
        publish.editPublishContent.setText("第一次发布");
        TestBackend.click(publish.findViewById(R.id.ll_atFriend));
        ((AlertDialog) TestBackend.awaitDialog("游客" + friend)).getListView().performItemClick(null, 0, 0);
        publish.editPublishContent.append(" ");

        TestBackend.click(publish.findViewById(R.id.ll_topic));
        Intent topicIntent = nextStarted();
        Activity topics = TestBackend.openAndAwaitText(topicIntent, "#音乐现场");
        TestBackend.tapText(topics.getWindow().getDecorView(), "#音乐现场");
        TestBackend.click(topics.findViewById(R.id.text_finish));
        ShadowActivity shadowTopics = shadowOf(topics);
        // The topic screen's result is passed back to the publish screen by hand.
        shadowOf(publish).receiveResult(topicIntent, shadowTopics.getResultCode(), shadowTopics.getResultIntent());
        assertEquals("@游客" + friend + " 第一次发布 #音乐现场#", publish.editPublishContent.getText().toString());

        TestBackend.click(publish.findViewById(R.id.rl_channel));
        Activity channels = TestBackend.openAndAwaitText(nextStarted(), "旅行");
        TestBackend.tapText(channels.getWindow().getDecorView(), "音乐");
        // The channel screen closes itself on the tap, and the label updates without any result
        // being passed back.
        assertTrue(channels.isFinishing());
        assertEquals("音乐", ((TextView) publish.findViewById(R.id.text_channel)).getText().toString());

        TestBackend.click(publish.findViewById(R.id.rl_privacy));
        TestBackend.click(publish.findViewById(R.id.rl_onlylook));
        // Publishing closes the screen at once while the upload goes on in the queue, so the
        // server is polled below.
        TestBackend.click(publish.findViewById(R.id.text_publish));
        assertTrue(publish.isFinishing());

        TestBackend.await(() -> !myVideos().isEmpty());
        VideoInfo video = myVideos().get(0);
        // The server must have received the full caption, the chosen topic, channel and privacy,
        // and an empty location, exactly as these values.
        assertEquals(Map.of("title", "@游客" + friend + " 第一次发布 #音乐现场#", "topic_id", "2", "channel_id", "2", "location_id", "", "privacy", "2"),
                server.publishedWith(video.getId()));
        try (InputStream in = new URL(video.getVideo_url()).openStream()) {
            // The served video must be the recorded clip byte for byte.
            assertArrayEquals(Files.readAllBytes(Paths.get(clip)), in.readAllBytes());
        }
        TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), MyUpLoadVideoActivity.class), "第一次发布 #音乐现场#");
        BaseResponse<List<VideoInfo>> feed = TestBackend.call(AppApiService.getInstance()::apphome, "offset", 0);
        // The new video heads the signed-in user's own feed.
        assertEquals(video.getId(), feed.getData().get(0).getId());

        // the friend hears of the mention; only me: another user's feed leaves it out
        SPUtils.getInstance().put("access_token", friendToken);
        BaseResponse<List<CommentListResponse>> mentions = TestBackend.call(AppApiService.getInstance()::msgGetList, "cat_type", "at");
        assertEquals(video.getId(), mentions.getData().get(0).getFilm_id());
        // A third user signs in, and that user's feed must not contain the only-me video.
        TestBackend.signInNewUser("路人");
        feed = TestBackend.call(AppApiService.getInstance()::apphome, "offset", 0);
        assertFalse(feed.getData().stream().anyMatch(v -> v.getId().equals(video.getId())));
    }

    @Test
    public void aClipPickedAfterTheWebPagesPostVideoLinkGoesToThePublishScreen() throws Exception {
        // The bytes only need to exist in a file named beach.mp4 for the chooser to list it.
        Files.write(folder.getRoot().toPath().resolve("beach.mp4"), new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        TestGallery.install(folder.getRoot());
        // The web page's postVideo link opens the clip chooser from a blank activity.
        JsToJumpUtil.getInstance().JsTo("aomy:///postVideo", Robolectric.setupActivity(Activity.class), "", true);
        Activity choose = Robolectric.buildActivity(TCVideoJoinChooseActivity.class, nextStarted()).setup().get();
        ListView clips = (ListView) ((ViewGroup) choose.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("beach.mp4", clips.getAdapter().getItem(0));
        clips.performItemClick(null, 0, 0);
        Intent publish = nextStarted();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen receives the file's full path and a cover image already written to
        // disk.
        assertEquals(folder.getRoot() + "/beach.mp4", publish.getStringExtra("mVideoPath"));
        assertTrue(Files.exists(Paths.get(publish.getStringExtra("mCoverImagePath"))));
    }

    @Test
    public void anUploadThatFailsStaysInTheQueueAndARetryPublishesIt() throws Exception {
        String me = SPUtils.getInstance().getString("user_id");
        // Two older videos are added on the server so the queue shows the failed upload above
        // published ones.
        server.addVideo(me, "旧作品一");
        server.addVideo(me, "旧作品二");
        PublishActivity publish = record();
        publish.editPublishContent.setText("断网时发布");
        // Stopping the server makes the upload fail; the finally block restarts it on the same
        // port even if the wait throws, so the rest of the test can reach it.
        server.stop();
        try {
            TestBackend.click(publish.findViewById(R.id.text_publish));
            TestBackend.await(() -> HttpUploadManager.getInstance().selsectAllVideo().get(0).getMState() == VideoUpload.STATE_FAILED);
        } finally {
            server.start(server.getPort());
        }
        Activity queue = TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), MyUpLoadVideoActivity.class), "旧作品一");
        RecyclerView rows = queue.findViewById(R.id.recyclerView);
        // The failed upload leads with 上传失败 in place of counts, followed by published videos
        // newest first, so children 0, 1 and 2 are 断网时发布, 旧作品二 and 旧作品一.
        assertEquals(List.of("断网时发布", "上传失败", "旧作品二", "播放 0", "点赞 0", "旧作品一", "播放 0", "点赞 0"), rowTexts(rows));

        // a published row's more menu deletes it (Video.delOwnFilm) and the list drops that row
        TestBackend.click(rows.getChildAt(2).findViewById(R.id.btn_more));
        TestBackend.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        TestBackend.await(() -> !TestBackend.texts(rows).contains("旧作品一"));
        // Only 旧作品二 is left on the server; the failed upload never reached it.
        assertEquals(List.of("旧作品二"), myVideos().stream().map(VideoInfo::getTitle).collect(Collectors.toList()));

        TestBackend.click(rows.getChildAt(0).findViewById(R.id.btn_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 重新上传 on the failed row retries the upload; once it succeeds, the row shows counts like
        // the others and the server lists it first.
        TestBackend.tapText(more.getContentView(), "重新上传");
        TestBackend.await(() -> rowTexts(rows).equals(List.of("断网时发布", "播放 0", "点赞 0", "旧作品二", "播放 0", "点赞 0")));
        assertEquals(List.of("断网时发布", "旧作品二"), myVideos().stream().map(VideoInfo::getTitle).collect(Collectors.toList()));
    }

    @Test
    public void theVideoManagerDeletesTheVideoTapped() throws Exception {
        String me = SPUtils.getInstance().getString("user_id");
        server.addVideo(me, "要删的");
        server.addVideo(me, "留着的");
        // Position 1 is 要删的, because the grid lists the newest video, 留着的, first.
        RecyclerView grid = deleteInTheVideoManager(1);
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(List.of("留着的"), myVideos().stream().map(VideoInfo::getTitle).collect(Collectors.toList()));
    }

    @Test
    public void theMineTabsVideoGridFollowsAVideoPublishedAndOneDeletedElsewhere() throws Exception {
        server.addVideo(SPUtils.getInstance().getString("user_id"), "旧作品");
        // Tab 4 is the Mine tab; its grid is counted through the texts ending in 次播放.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.getTabWidget().getChildAt(4).performClick();
        View mine = main.getWindow().getDecorView();
        TestBackend.await(() -> covers(mine) == 1);

        PublishActivity publish = record();
        publish.editPublishContent.setText("新作品");
        TestBackend.click(publish.findViewById(R.id.text_publish));
        // The grid picks up the new video without being reopened.
        TestBackend.await(() -> covers(mine) == 2);

        // Position 0 is the newest video, 新作品, deleted from another screen.
        deleteInTheVideoManager(0);
        TestBackend.await(() -> covers(mine) == 1);
    }

    /** Opens 视频管理 and deletes the video at the position from its more menu; returns its grid. */
    private static RecyclerView deleteInTheVideoManager(int position) throws Exception {
        // The screen is awaited until a play count shows, so the grid has its data.
        Activity manager = TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), VideoManagerActivity.class), "0次播放");
        RecyclerView grid = manager.findViewById(R.id.rv_video_manager);
        // Measuring and laying out the grid creates its child views, which getChildAt needs to
        // find the row.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        TestBackend.click(grid.getChildAt(position));
        TestBackend.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        return grid;
    }

    /** The covers the Mine tab's grids show, each with its play count. */
    private static long covers(View root) {
        // Counts every text ending in 次播放 under the root, one for each cover shown.
        return TestBackend.texts(root).stream().filter(t -> t.endsWith("次播放")).count();
    }

    @Test
    public void thePlaceSearchFindsTheTypedPlaceAndThePickedOneIsPublished() {
        PublishActivity publish = record();
        TestBackend.click(publish.findViewById(R.id.rl_location));
        publish.et_keywords.setText("西湖");
        // Typing the keyword starts a search whose result list must hold exactly one place.
        TestBackend.await(() -> publish.recycler_morelocation.getAdapter().getItemCount() == 1);
        publish.recycler_morelocation.measure(0, 0);
        publish.recycler_morelocation.layout(0, 0, 1000, 1000);
        // Picking that place fills the location label.
        TestBackend.tapText(publish.recycler_morelocation, "西湖");
        assertEquals("西湖", publish.textLocation.getText().toString());
        TestBackend.click(publish.findViewById(R.id.text_publish));

        TestBackend.await(() -> !myVideos().isEmpty());
        // The server records the picked place's id as the location.
        assertEquals("4", server.publishedWith(myVideos().get(0).getId()).get("location_id"));
    }
}
