package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.service.ShotScreenService;
import com.dallalio.live.view.IndicatorSeekBar;
import com.dallalio.live.view.beauty.ResourcesBeautyUtil;
import com.faceunity.utils.FileUtils;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The anchor's side of a live room. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {
    private BackendServer server;
    private Application app;
    private String token;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.hostBoundServices();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestBackend.signInNewUser("主播甲");
        token = SPUtils.getInstance().getString("access_token");
    }

    /** Goes live through the setup screen and returns the anchor's room once its chat has created the room. */
    private StartLiveActivity goLive(String title) {
        ReadyStartLiveActivity ready = Robolectric.buildActivity(ReadyStartLiveActivity.class).setup().get();
        ((EditText) ready.findViewById(R.id.et_title)).setText(title);
        ready.findViewById(R.id.btn_start_live).performClick();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        StartLiveActivity room = Robolectric.buildActivity(StartLiveActivity.class, next[0]).setup().get();
        TestBackend.await(() -> server.chatMembers(room.roomId).contains(server.userIdOf(token)));
        return room;
    }

    private static String text(StartLiveActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void goingLiveCreatesTheRoomAndItsChat() {
        StartLiveActivity room = goLive("第一次开播");
        assertEquals("第一次开播", room.title);
    }

    @Test
    public void aTicketRoomNeedsItsPriceAndTheRoomNeedsTheCreatedRoom() {
        ReadyStartLiveActivity ready = Robolectric.buildActivity(ReadyStartLiveActivity.class).setup().get();
        ready.findViewById(R.id.rb_type_ticket).performClick();
        ready.findViewById(R.id.btn_start_live).performClick();
        assertEquals("门票价格（钻石）", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        StartLiveActivity room = Robolectric.buildActivity(StartLiveActivity.class, new Intent(app, StartLiveActivity.class)
                .putExtra("roomType", "0")).setup().get();
        assertEquals("开播失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
    }

    @Test
    public void aPickedSongsLyricsAreFetchedParsedAndFollowTheSong() {
        StartLiveActivity room = goLive("K歌");
        room.findViewById(R.id.iv_music).performClick();
        KSingActivity songs = Robolectric.buildActivity(KSingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> TestBackend.texts(songs.findViewById(R.id.recyclerView)).size() == 3);
        songs.findViewById(R.id.tv_song_sheet).performClick();
        SongSheetListActivity sheets = Robolectric.buildActivity(SongSheetListActivity.class, shadowOf(songs).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> TestBackend.texts(sheets.mRecyclerView).size() == 2);
        TestBackend.tapText(sheets.mRecyclerView, "儿歌");
        shadowOf(songs).receiveResult(shadowOf(songs).getNextStartedActivityForResult().intent, shadowOf(sheets).getResultCode(),
                shadowOf(sheets).getResultIntent());
        TestBackend.await(() -> TestBackend.texts(songs.findViewById(R.id.recyclerView)).size() == 2);
        TestBackend.tapText(songs.findViewById(R.id.recyclerView), "小星星 - 儿歌");

        TestBackend.await(() -> room.mRecordLrcView != null && text(room, R.id.tv_lrc_first).equals("一闪一闪亮晶晶"));
        assertEquals("满天都是小星星", text(room, R.id.tv_lrc_second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("满天都是小星星", text(room, R.id.tv_lrc_first));
    }

    @Test
    public void theBeautyPanelsSetTheLevelsAndDownloadTheChosenEffect() {
        StartLiveActivity room = goLive("美颜");
        room.findViewById(R.id.iv_live_beautify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "美颜滤镜");
        SeekBar level = ((IndicatorSeekBar) room.findViewById(R.id.indicatorSeekBar)).getSeekBar();
        level.setProgress(90);
        assertEquals(0.9f, ResourcesBeautyUtil.sBeautifyParamsLive[0], 0.001f);

        room.findViewById(R.id.iv_live_beautify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "萌颜贴纸");
        View effects = room.findViewById(R.id.effectview);
        TestBackend.await(() -> effects.findViewById(R.id.effect_recycler_img) != null);
        TestBackend.click(effects.findViewById(R.id.effect_recycler_img));
        File bundle = new File(FileUtils.getExternalFilePath(), "yh_1.bundle");
        TestBackend.await(bundle::isFile);
    }

    @Test
    public void aScreenshotIsSavedToTheGallery() {
        StartLiveActivity room = goLive("截图");
        Robolectric.buildService(ShotScreenService.class, new Intent(app, ShotScreenService.class)).create();
        room.requestCapturePermission();
        ShadowActivity.IntentForResult request = shadowOf(room).getNextStartedActivityForResult();
        shadowOf(room).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent());
        TestBackend.await(() -> "截图已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
