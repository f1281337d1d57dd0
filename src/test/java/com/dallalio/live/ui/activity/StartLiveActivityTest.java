/*
 * Exercises the anchor's live room. goLive goes through the setup screen, builds the room from the
 * intent it starts and waits until the server's chat lists the anchor. Other users act on the room
 * by sending chat frames through the backend helper, and the tests wait for the room's fields,
 * views and dialogs to react: gifts and the closing summary, pay mode, PK invitations and random
 * matches, link-mic requests, red packets, stepping away, songs with lyrics, beauty panels and
 * screenshots. The room's controller is kept in a field so tearDown can close the room after each
 * test, and tests that switch the access token restore or rely on the anchor's token saved in
 * setUp.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.service.ShotScreenService;
import com.dallalio.live.view.IndicatorSeekBar;
import com.dallalio.live.view.beauty.ResourcesBeautyUtil;
import com.faceunity.utils.FileUtils;
import com.dallalio.standin.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The anchor's side of a live room. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {
    /**
     * Backend handle: chat membership, balances, guest tokens and PK countdowns are read or driven
     * through it.
     */
    private BackendServer server;
    private Application app;
    /**
     * The anchor's access token, saved so a test can switch to another user and back, and so the
     * anchor's balance can be checked.
     */
    private String token;
    /**
     * Stays null in a test that never builds a room; tearDown skips closing it then.
     */
    private ActivityController<StartLiveActivity> controller;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.hostBoundServices();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        // Camera, microphone, phone state and storage permissions are granted before any screen is
        // built, so the live screens find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestBackend.signInNewUser("主播甲");
        token = SPUtils.getInstance().getString("access_token");
    }

    /** The room's screen is closed after each test, as the user would leave it (it stops listening to the app's events). */
    @After
    public void tearDown() {
        if (controller != null) {
            // Walks the room through pause, stop and destroy in lifecycle order, as leaving the
            // screen would.
            controller.pause().stop().destroy();
        }
    }

    /** Goes live through the setup screen and returns the anchor's room once its chat has created the room. */
    private StartLiveActivity goLive(String title) {
        ReadyStartLiveActivity ready = Robolectric.buildActivity(ReadyStartLiveActivity.class).setup().get();
        ((EditText) ready.findViewById(R.id.et_title)).setText(title);
        // Starting live on the setup screen creates the room with the backend, and the room
        // screen's intent is captured below.
        ready.findViewById(R.id.btn_start_live).performClick();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        controller = Robolectric.buildActivity(StartLiveActivity.class, next[0]).setup();
        StartLiveActivity room = controller.get();
        // The room only counts as ready once the anchor's user id is among the server's chat
        // members for its room id; until then, other users' frames could reach an empty room.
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
        // another user finds the room in the Live tab's list
        SPUtils.getInstance().put("access_token", server.newGuestToken());
        BaseResponse<List<HotLiveListBean>> live = TestBackend.call(AppApiService.getInstance()::liveList, "nav_type", "1", "offset", 0);
        // The room must be listed with its title and a jump link ending in its own room_id.
        assertTrue(live.getData().stream().anyMatch(r -> "第一次开播".equals(r.getTitle()) && r.getJump().endsWith("room_id=" + room.roomId)));
        SPUtils.getInstance().put("access_token", token);
    }

    @Test
    public void aTicketRoomNeedsItsPriceAndTheRoomNeedsTheCreatedRoom() {
        ReadyStartLiveActivity ready = Robolectric.buildActivity(ReadyStartLiveActivity.class).setup().get();
        // Choosing a ticket room without entering a price should stop the start with the 门票价格（钻石）
        // (ticket price in diamonds) toast, and no room screen starts.
        ready.findViewById(R.id.rb_type_ticket).performClick();
        ready.findViewById(R.id.btn_start_live).performClick();
        assertEquals("门票价格（钻石）", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A room screen built directly, with no room created on the server, should show 开播失败！
        // (failed to go live) and finish.
        controller = Robolectric.buildActivity(StartLiveActivity.class, new Intent(app, StartLiveActivity.class)
                .putExtra("roomType", "0")).setup();
        StartLiveActivity room = controller.get();
        assertEquals("开播失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
    }

    @Test
    public void aPickedSongsLyricsAreFetchedParsedAndFollowTheSong() {
        StartLiveActivity room = goLive("K歌");
        room.findViewById(R.id.iv_music).performClick();
        // The music button starts the song list, which is built from that started intent.
        KSingActivity songs = Robolectric.buildActivity(KSingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> TestBackend.texts(songs.findViewById(R.id.recyclerView)).contains("生日快乐 - 佚名"));
        songs.findViewById(R.id.tv_song_sheet).performClick();
        // The song-sheet screen is built from the intent the song list started.
        SongSheetListActivity sheets = Robolectric.buildActivity(SongSheetListActivity.class, shadowOf(songs).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> TestBackend.texts(sheets.mRecyclerView).contains("儿歌"));
        TestBackend.tapText(sheets.mRecyclerView, "儿歌");
        // Robolectric does not pass results between activities built separately, so the sheet's
        // result code and intent are handed back to the song list by hand.
        shadowOf(songs).receiveResult(shadowOf(songs).getNextStartedActivityForResult().intent, shadowOf(sheets).getResultCode(),
                shadowOf(sheets).getResultIntent());
        // After a sheet is chosen, the list holds exactly that sheet's two songs, in this order.
        TestBackend.await(() -> TestBackend.texts(songs.findViewById(R.id.recyclerView)).equals(List.of("小星星 - 儿歌", "两只老虎 - 儿歌")));
        TestBackend.tapText(songs.findViewById(R.id.recyclerView), "小星星 - 儿歌");

        // Waits until the lyric view exists and shows the song's first line, with the second line
        // below it.
        TestBackend.await(() -> room.mRecordLrcView != null && text(room, R.id.tv_lrc_first).equals("一闪一闪亮晶晶"));
        assertEquals("满天都是小星星", text(room, R.id.tv_lrc_second));
        // Advancing the main looper's clock by 4 seconds moves the lyrics on, so the line that was
        // second is now shown first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("满天都是小星星", text(room, R.id.tv_lrc_first));

        // a lyric report's thanks closes after its countdown, also when the screen has saved its state meanwhile
        TestBackend.click(room.findViewById(R.id.r_song_lrc_error));
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("SongLrcFeekBackDialog") != null);
        // The thanks dialog is opened, and the activity saves its state while the dialog's
        // countdown is still running; the dialog must still disappear.
        controller.pause().stop().saveInstanceState(new Bundle());
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("SongLrcFeekBackDialog") == null);
        // Brings the room back to the foreground for the steps that follow.
        controller.restart().resume();

        // the lyric bar's sound effects open over the pushed frame; ending the song stops it
        TestBackend.click(room.findViewById(R.id.r_sound_effect));
        // 人声 (vocals) is a label in the sound-effect dialog, used here to wait for that dialog.
        TestBackend.awaitDialog("人声");
        TestBackend.click(room.findViewById(R.id.r_song_end));
        // Confirms 您确定要结束演唱吗？ (end the song?); the lyric view should then be hidden and playback
        // stopped.
        TestBackend.click(TestBackend.awaitDialog("您确定要结束演唱吗？").findViewById(R.id.tv_confirm));
        assertEquals(View.GONE, room.mRecordLrcView.getVisibility());
        assertFalse(room.mIsPlaying);
    }

    @Test
    public void theBeautyPanelsSetTheLevelsAndDownloadTheChosenEffect() {
        StartLiveActivity room = goLive("美颜");
        room.findViewById(R.id.iv_live_beautify).performClick();
        // Runs pending main-thread work so the beauty popup is shown before its text is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "美颜滤镜");
        SeekBar level = ((IndicatorSeekBar) room.findViewById(R.id.indicatorSeekBar)).getSeekBar();
        level.setProgress(90);
        // Progress 90 should set the first live beauty parameter to 0.9, within 0.001.
        assertEquals(0.9f, ResourcesBeautyUtil.sBeautifyParamsLive[0], 0.001f);

        room.findViewById(R.id.iv_live_beautify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker tab 萌颜贴纸 opens the effect view, whose first effect image is tapped once the
        // view exists.
        TestBackend.tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "萌颜贴纸");
        View effects = room.findViewById(R.id.effectview);
        TestBackend.await(() -> effects.findViewById(R.id.effect_recycler_img) != null);
        TestBackend.click(effects.findViewById(R.id.effect_recycler_img));
        File bundle = new File(FileUtils.getExternalFilePath(), "yh_1.bundle");
        // Choosing the effect should download its bundle file into the external files path; the
        // test waits for the file to exist.
        TestBackend.await(bundle::isFile);
    }

    @Test
    public void aScreenshotIsSavedToTheGallery() {
        StartLiveActivity room = goLive("截图");
        // The screenshot service is created before the capture permission result arrives.
        Robolectric.buildService(ShotScreenService.class, new Intent(app, ShotScreenService.class)).create();
        room.requestCapturePermission();
        ShadowActivity.IntentForResult request = shadowOf(room).getNextStartedActivityForResult();
        // RESULT_OK with an empty intent stands for the user accepting the screen-capture request.
        shadowOf(room).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent());
        // Passes once the 截图已保存到相册 (screenshot saved to the gallery) toast shows.
        TestBackend.await(() -> "截图已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    private String as(String userId, String frame) throws InterruptedException {
        // Joins the replies the user got for the frame, one per line, so a single contains() check
        // can search all of them.
        return String.join("\n", TestBackend.as(server, userId, frame));
    }

    /** A new user with the welcome balance, in the room's chat. */
    private String viewerIn(StartLiveActivity room) throws InterruptedException {
        String viewer = server.userIdOf(server.newGuestToken());
        // The guest enters the room's chat, so gifts, link mic and red packets come from a member
        // of the room.
        as(viewer, "Live/enter {\"room_id\":\"" + room.roomId + "\"}");
        return viewer;
    }

    @Test
    public void aViewersGiftRaisesTheIncomeShownWhenTheLiveCloses() throws InterruptedException {
        StartLiveActivity room = goLive("收礼");
        String viewer = viewerIn(room);
        // Two of gift 3 (玫瑰, roses) are sent; the chat must show 送出了2个玫瑰 (sent 2 roses).
        as(viewer, "Live/sendGift {\"room_id\":\"" + room.roomId + "\",\"gift_id\":\"3\",\"gift_amount\":\"2\",\"type\":\"gift\"}");
        TestBackend.await(() -> TestBackend.texts(room.lvLiveRoom).stream().anyMatch(t -> t.contains("送出了2个玫瑰")));

        room.findViewById(R.id.iv_live_close).performClick();
        // Confirms 您确认要关闭吗 (close the room?) with 确定 (OK).
        TestBackend.tapText(TestBackend.awaitDialog("您确认要关闭吗").getWindow().getDecorView(), "确定");
        View summary = TestBackend.awaitDialog("本场收益").getWindow().getDecorView();
        // The 本场收益 (this session's income) summary should show 20 from the two gifts, and an
        // audience of 1, the single viewer.
        TestBackend.await(() -> "20".contentEquals(((TextView) summary.findViewById(R.id.tv_live_millet)).getText()));
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_live_audience)).getText().toString());
        // Closing removes the viewer from the chat, and the viewer's exit reply must carry the
        // close emit.
        TestBackend.await(() -> !server.chatMembers(room.roomId).contains(viewer));
        assertTrue(as(viewer, "Live/exitRoom {}").contains("\"emit\":\"close\""));
    }

    @Test
    public void aPayModeChosenInTheSettingsReachesTheViewers() throws InterruptedException {
        StartLiveActivity room = goLive("付费");
        String viewer = viewerIn(room);
        room.findViewById(R.id.iv_live_more).performClick();
        TestBackend.tapText(TestBackend.awaitDialog("房间类型").getWindow().getDecorView(), "房间类型");
        View set = TestBackend.awaitDialog("按分钟收费").getWindow().getDecorView();
        TestBackend.tapText(set, "按分钟收费");
        // Confirming per-minute charging without a price gives the 请输入每分钟收费（钻石） (enter the
        // per-minute price) toast; a price of 3 is entered next.
        TestBackend.tapText(set, "确定");
        assertEquals("请输入每分钟收费（钻石）", ShadowToast.getTextOfLatestToast());
        TestBackend.first(set, EditText.class).setText("3");
        TestBackend.tapText(set, "确定");
        // Polls the viewer's rejoin reply until it mentions 每分钟3钻石 (3 diamonds per minute). A
        // lambda cannot throw the checked InterruptedException, so it is wrapped in an
        // AssertionError.
        TestBackend.await(() -> {
            try {
                return as(viewer, "Live/joinAgain {\"room_id\":\"" + room.roomId + "\"}").contains("每分钟3钻石");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aPkInvitationAcceptedIsWonByTheSideWhoseViewersGaveMore() throws InterruptedException {
        StartLiveActivity room = goLive("PK");
        String viewer = viewerIn(room);
        // User 10003 opens room 3 and invites the anchor: 600-second duration, topics 唱歌 (singing)
        // and 跳舞 (dancing), friend type.
        as("10003", "Live/create {\"room_id\":\"3\"}");
        as("10003", "Pk/requestPk {\"target_id\":\"" + room.getUserID() + "\",\"pk_duration\":\"600\",\"pk_topic\":\"唱歌\",\"ac_topic\":\"跳舞\",\"pk_type\":\"friend\"}");
        TestBackend.tapText(TestBackend.awaitDialog("PK邀请").getWindow().getDecorView(), "接受");
        TestBackend.await(() -> room.isPkstate);
        // The gift carries this PK's id, so it counts toward the anchor's side in the PK.
        as(viewer, "Live/sendGift {\"room_id\":\"" + room.roomId + "\",\"gift_id\":\"2\",\"gift_amount\":\"1\",\"pk_id\":\"" + room.pk_id + "\",\"type\":\"gift\"}");
        // Ends the PK countdown on the server at once instead of waiting the 600 seconds.
        server.finishPkCountdown(room.roomId);
        TestBackend.await(() -> room.pkResult != null);
        // Only the anchor's viewer gave anything, so the anchor's user id must be the winner.
        assertEquals(room.getUserID(), room.pkResult.getData().getUser_id());
        assertEquals(View.VISIBLE, room.ivVideo01Result.getVisibility());

        TestBackend.await(() -> room.rlPkprogressPanel.getVisibility() == View.VISIBLE);
        // Once the progress panel shows, the PK button ends the PK, and isPkstate must turn false.
        room.findViewById(R.id.iv_pkenter).performClick();
        TestBackend.await(() -> !room.isPkstate);
        TestBackend.as(server, "10003", "Live/joinAgain {\"room_id\":\"3\"}", "endPk");
    }

    @Test
    public void aRandomMatchBeginsAPkWithTheAnchorWhoWaits() throws InterruptedException {
        StartLiveActivity room = goLive("匹配");
        // User 10003 opens room 3 and waits for a random match, so the anchor's match has someone
        // to pair with.
        as("10003", "Live/create {\"room_id\":\"3\"}");
        as("10003", "Pk/systemMatch {\"pk_type\":\"rand\"}");
        room.findViewById(R.id.iv_pkenter).performClick();
        // In the 规则 (rules) dialog, the first mode's button is tapped, which leads to the 发起PK
        // (start PK) dialog.
        TestBackend.click(TestBackend.awaitDialog("规则").findViewById(R.id.iv_pk_allpeople));
        TestBackend.tapText(TestBackend.awaitDialog("发起PK").getWindow().getDecorView(), "发起PK");
        // The PK has begun only when the room is in PK state and its match dialog has been
        // cleared.
        TestBackend.await(() -> room.isPkstate && room.pkMatchAlertDialog == null);
        // The other anchor's replies must include beginPk, showing both sides were paired.
        assertTrue(as("10003", "Pk/endPk {\"pk_id\":\"" + room.pk_id + "\"}").contains("beginPk"));
    }

    @Test
    public void theAnchorAllowsALinkMicApplicationFromThePanel() throws InterruptedException {
        StartLiveActivity room = goLive("连麦");
        String viewer = viewerIn(room);
        // The viewer applies to link mic with video; the room should show 1人申请 (1 applicant).
        as(viewer, "LinkMic/reply {\"room_id\":\"" + room.roomId + "\",\"type\":\"video\"}");
        TestBackend.await(() -> "1人申请".contentEquals(room.mTvApplyConnectVoice.getText()));
        room.findViewById(R.id.l_connect_user_info).performClick();
        View panel = TestBackend.awaitDialog("连麦申请（1）").getWindow().getDecorView();
        // Guests appear as 游客 followed by their user id.
        TestBackend.await(() -> TestBackend.texts(panel).contains("游客" + viewer));
        TestBackend.tapText(panel, "接受");
        // Accepting the application adds one view to the link-video container, and the viewer's
        // rejoin reply must mention build_link_mic.
        TestBackend.await(() -> room.mLConnectVideo.getChildCount() == 1);
        assertTrue(as(viewer, "Live/joinAgain {\"room_id\":\"" + room.roomId + "\"}").contains("build_link_mic"));
    }

    @Test
    public void aRedPacketTheAnchorSendsIsOpenedByAViewer() throws InterruptedException {
        StartLiveActivity room = goLive("红包");
        String viewer = viewerIn(room);
        // The room receives the send request as an event on the default EventBus, with 50 as the
        // amount, as a send action in the screen would post it.
        EventBus.getDefault().post(new MessageEvent("sendRedPacket", "50"));
        TestBackend.await(() -> server.balanceOf(token) == 50);
        // The red packet's id is read from the viewer's rejoin reply; find() must succeed before
        // group(1) can be read.
        Matcher sent = Pattern.compile("\"red_id\":\"(\\d+)\"").matcher(as(viewer, "Live/joinAgain {\"room_id\":\"" + room.roomId + "\"}"));
        assertTrue(sent.find());
        as(viewer, "RedPacket/sendRedPacket {\"room_id\":\"" + room.roomId + "\",\"red_id\":\"" + sent.group(1) + "\"}");
        // Passes once the room's packet list holds a result whose shared amount is 10.
        TestBackend.await(() -> room.mRedPacketInfoList.stream().anyMatch(p -> "10".equals(p.getData().getRedPacket_info().getShare_result_amount())));
    }

    @Test
    public void theViewersHearWhenTheAnchorStepsAwayAndAPushBackAfterTheRoomClosedEndsTheLive() throws InterruptedException {
        StartLiveActivity room = goLive("暂停");
        String viewer = viewerIn(room);
        // Pausing the room screen should tell viewers 主播暂时离开一下 (the anchor has stepped away), and
        // resuming should tell them 主播回来了 (the anchor is back).
        controller.pause();
        TestBackend.as(server, viewer, "Live/joinAgain {\"room_id\":\"" + room.roomId + "\"}", "主播暂时离开一下");
        controller.resume();
        TestBackend.as(server, viewer, "Live/joinAgain {\"room_id\":\"" + room.roomId + "\"}", "主播回来了");

        // The room is closed on the server first, so the push event fed to the room next ends in
        // the 网络断连 (disconnected) dialog, and confirming it finishes the room.
        TestBackend.call(AppApiService.getInstance()::getCloseRoom, "room_id", room.roomId);
        room.onPushEvent(1002, new Bundle());
        TestBackend.tapText(TestBackend.awaitDialog("网络断连").getWindow().getDecorView(), "确定");
        assertTrue(room.isFinishing());
    }

    @Test
    public void aPkInvitationGoesToTheFollowedLiveAnchorPickedFromTheFriends() throws InterruptedException {
        StartLiveActivity room = goLive("邀请PK");
        as("10003", "Live/create {\"room_id\":\"3\"}");
        // The anchor follows user 10003, whose room 3 is live, so Mia can be picked from the
        // friends list.
        TestBackend.call(AppApiService.getInstance()::getFollow, "user_id", "10003");
        room.findViewById(R.id.iv_pkenter).performClick();
        View modes = TestBackend.awaitDialog("规则").findViewById(R.id.ll_pkselect);
        // Child 1 of the mode list is the second mode; its button opens the list where Mia's 邀请
        // (invite) is tapped.
        TestBackend.click(((ViewGroup) modes).getChildAt(1).findViewById(R.id.iv_pk_allpeople));
        TestBackend.tapText(TestBackend.awaitDialog("Mia").getWindow().getDecorView(), "邀请");
        Dialog invite = TestBackend.awaitDialog("时长（分钟）");
        // The invite dialog, which asks for the 时长（分钟） (duration in minutes), should prefill the
        // topic 才艺PK (talent PK) before the PK is sent.
        TestBackend.await(() -> "才艺PK".contentEquals(((TextView) invite.findViewById(R.id.et_pktopic)).getText()));
        TestBackend.tapText(invite.getWindow().getDecorView(), "发起PK");
        TestBackend.await(() -> {
            try {
                // Polls room 3's rejoin reply until the invitation arrives as the askPk emit.
                return as("10003", "Live/joinAgain {\"room_id\":\"3\"}").contains("\"emit\":\"askPk\"");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // User 10003 refuses the invitation, so it does not stay open when the room is closed in
        // tearDown.
        as("10003", "Pk/refusePk {\"active_id\":\"" + room.getUserID() + "\"}");
    }
}
