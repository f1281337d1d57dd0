/*
 * Robolectric tests of VideoPlayerActivity from a viewer's side in a live room on the shared
 * backend server. Each test enters the "normal" room as a new user through
 * TestBackend.enterAsNewUser, and leaveTheRoom runs after every test. Other users, mostly the
 * anchor 10001, act through as, which sends a frame for a user id and returns the frames it got
 * back. Results are polled with TestBackend.await on the chat list (chatHas), the latest dialog
 * (dialogWith), fragments found by tag, or balances on the server. Room mode and live state stay
 * on the server, so tests that change them restore them in finally blocks.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.push.umeng.UmengLiveActivity;
import com.dallalio.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.dallalio.live.websocket.ChatBean;
import com.dallalio.standin.BackendServer;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A viewer in a live room: chat, gifts, guard, the user card's management, paid modes, link mic, PK, red packets, live end. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Fetched when each test instance is built; as fetches TestBackend.server() itself.
     */
    private final BackendServer server = TestBackend.server();

    @After
    public void leaveTheRoom() {
        // Runs after every test, whether it passed or failed.
        TestBackend.leaveRoom();
    }

    private static boolean chatHas(VideoPlayerActivity room, String text) {
        // Checks only the display text of each entry; entries with no display text are skipped,
        // and a substring match is enough.
        for (ChatBean bean : room.mChatListAdapter.getData()) {
            if (bean.getSendChatMsg() != null && bean.getSendChatMsg().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String token() {
        // Read afresh on each call, from the token stored in settings when the test entered the
        // room.
        return SPUtils.getInstance().getString("access_token");
    }

    @Test
    public void theRoomJoinsItsChatAndASentMessageComesBackIntoTheChatList() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));

        room.etLiveChatInput.setText("大家好");
        room.findViewById(R.id.bt_send_chat).performClick();
        // The line has to come back through the chat connection into the adapter, not just leave
        // the input.
        TestBackend.await(() -> chatHas(room, "大家好"));
    }

    @Test
    public void aGiftIsPaidFromTheBalanceAndShownInChatWhileAShortBalanceOpensRecharge() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        room.findViewById(R.id.iv_live_gift).performClick();
        GridView gifts = (GridView) TestBackend.inDialog(R.id.gv_gift_list);
        // Item 1 is clicked below, so at least two gifts must have loaded.
        TestBackend.await(() -> gifts.getAdapter() != null && gifts.getCount() > 1);
        // getView(1, null, gifts) builds a new view for item 1, since the grid may not have laid
        // that item out yet.
        gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 1);
        TestBackend.inDialog(R.id.btn_sendGift).performClick();
        // A new user's balance here goes to 95 after item 1, which costs 5; the gift notice must
        // appear in chat as well.
        TestBackend.await(() -> server.balanceOf(token()) == 95 && chatHas(room, "送出了1个棒棒糖"));

        // A balance of 2 is below the gift's 5, so sending again must open the recharge fragment
        // and charge nothing.
        server.setBalance(token(), 2);
        TestBackend.inDialog(R.id.iv_sendBtn).performClick();
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("ShortcutRechargeDialogFragment") != null);
        assertEquals(2, server.balanceOf(token()));
    }

    @Test
    public void aBoughtGuardIsPaidFromTheBalanceAndMarksTheBuyerInChat() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        // From 100, a final balance of 12 means the tier bought cost 88.
        server.setBalance(token(), 100);
        room.findViewById(R.id.iv_shou).performClick();
        TestBackend.inDialog(R.id.text_openGuard).performClick();
        RecyclerView tiers = (RecyclerView) TestBackend.inDialog(R.id.rlv_open);
        // All three tiers must load before the open button is pressed.
        TestBackend.await(() -> tiers.getAdapter().getItemCount() == 3);
        TestBackend.inDialog(R.id.text_open).performClick();
        TestBackend.inDialog(R.id.text_sure).performClick();
        TestBackend.await(() -> server.balanceOf(token()) == 12);

        room.etLiveChatInput.setText("我是守护");
        room.findViewById(R.id.bt_send_chat).performClick();
        // Looks at the first structured message whose content matches and passes only if its
        // sender carries guard_status "1"; if none has arrived yet, it keeps polling.
        TestBackend.await(() -> {
            for (ChatBean bean : room.mChatListAdapter.getData()) {
                if (bean.getChatMsg() != null && "我是守护".equals(bean.getChatMsg().getData().getContent())) {
                    return "1".equals(bean.getChatMsg().getData().getUser_info().getGuard_status());
                }
            }
            return false;
        });
    }

    /** The showing dialog, once it holds the text. */
    private static View dialogWith(String text) {
        try {
            // The dialog must be both showing and holding the text; a dismissed dialog can still
            // be the latest one.
            TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && TestBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            // Replaces the timeout error with one that names the missing text; the original error
            // is dropped.
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
        // Returns the decor view so callers can tap a button inside it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String as(String userId, String frame) throws InterruptedException {
        // The frames that user received in reply are joined by newlines, so callers can search
        // them as one string.
        return String.join("\n", TestBackend.as(TestBackend.server(), userId, frame));
    }

    @Test
    public void aManagerMutesAndKicksAViewerFromTheUserCard() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        // The anchor makes the viewer a manager, then 10005 enters; both chat notices confirm that
        // the frames were handled.
        as("10001", "Live/sendControl {\"room_id\":\"1\",\"target_id\":\"" + room.getUserID() + "\"}");
        as("10005", "Live/enter {\"room_id\":\"1\"}");
        TestBackend.await(() -> chatHas(room, "被主播设为管理员") && chatHas(room, "夜猫子"));

        room.showUserInfoDialog("10005");
        View mute = TestBackend.inDialog(R.id.tv_manage_shutup);
        // The manage button is clicked only once the card shows it.
        TestBackend.await(mute::isShown);
        mute.performClick();
        TestBackend.await(() -> chatHas(room, "被禁言了"));
        // The muted user's own attempt to speak must be refused by the server.
        assertTrue(as("10005", "Live/sendMsg {\"room_id\":\"1\",\"type\":\"1\",\"content\":\"hi\"}").contains("你已被禁言"));

        room.showUserInfoDialog("10005");
        View kick = TestBackend.inDialog(R.id.tv_manage_kick);
        TestBackend.await(kick::isShown);
        kick.performClick();
        // The kick must show in chat and also remove 10005 from the server's member list.
        TestBackend.await(() -> chatHas(room, "被踢出了直播间") && !server.chatMembers("1").contains("10005"));
    }

    @Test
    public void aViewerTheAnchorKicksIsToldAndLeavesTheRoom() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        as("10001", "Live/sendKicking {\"room_id\":\"1\",\"target_id\":\"" + room.getUserID() + "\"}");
        TestBackend.tapText(dialogWith("您已被踢出房间"), "确定");
        TestBackend.await(room::isFinishing);
    }

    /** Sends a chat line and returns the balance once it came back, so every frame sent before it was handled. */
    private int balanceAfterChat(VideoPlayerActivity room, String text) {
        // Runs queued main-thread work, such as a billing tick that is due, before the line is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        room.etLiveChatInput.setText(text);
        room.findViewById(R.id.bt_send_chat).performClick();
        TestBackend.await(() -> chatHas(room, text));
        return server.balanceOf(token());
    }

    @Test
    public void perMinuteBillingTurnedOnTwiceChargesOncePerMinute() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        try {
            // The mode is switched on twice, each time dismissing its notice; the assertion below
            // allows only one charge of 5 per minute, so a second switch must not add a second
            // charge.
            for (int i = 0; i < 2; i++) {
                as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"3\",\"type_val\":\"5\"}");
                TestBackend.tapText(dialogWith("主播开启了计时收费，每分钟5钻石"), "确定");
            }
            int before = balanceAfterChat(room, "第一分钟");
            // Advances the main looper's clock by 60 seconds, so the next billing tick falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            // If the balance was 90 after the first minute, it must be 85 after the second.
            assertEquals(before - 5, balanceAfterChat(room, "第二分钟"));
        } finally {
            // Sets mode 0 again even on failure, since the room's mode stays on the server for
            // later tests.
            as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"0\",\"type_val\":\"\"}");
        }
    }

    @Test
    public void theAnchorsPaidModesChargeTheViewerAndRefuseAShortBalanceOrAnotherMode() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        try {
            as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"2\",\"type_val\":\"10\"}");
            TestBackend.tapText(dialogWith("主播开启了付费直播，观看需支付10钻石"), "确定");
            // Mode 2 with 10 charges once: 100 becomes 90, and the room marks the viewer as paid.
            TestBackend.await(() -> server.balanceOf(token()) == 90 && room.isPay);

            // 3 is below the 5 per minute of the next mode, so it must open the recharge fragment
            // and leave the balance at 3.
            server.setBalance(token(), 3);
            as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"3\",\"type_val\":\"5\"}");
            TestBackend.tapText(dialogWith("主播开启了计时收费，每分钟5钻石"), "确定");
            TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("ShortcutRechargeDialogFragment") != null);
            assertEquals(3, server.balanceOf(token()));

            // Asks to pay for mode "2" while the room is in mode 3, so the server refuses and a
            // dialog says so.
            room.wsChatService.payByLive("1", "2", room.getUserID());
            dialogWith("扣费失败，直播间已不是该收费模式");
        } finally {
            as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"0\",\"type_val\":\"\"}");
        }
    }

    @Test
    public void aRoomWithAMinimumLevelTurnsAViewerBelowItAwayAtTheGate() throws InterruptedException {
        // Mode 5 sets a minimum level of 99 before anyone enters.
        as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"5\",\"type_val\":\"99\"}");
        try {
            TestBackend.clearSettings();
            // A fresh guest is set up by hand, since the entry screen is built here instead of
            // through enterAsNewUser.
            SPUtils.getInstance().put("access_token", server.newGuestToken());
            Activity gate = Robolectric.buildActivity(UmengLiveActivity.class, new Intent().putExtra("room_id", "1")).setup().get();
            // The screen must both close itself and have raised a toast before the text is
            // compared.
            TestBackend.await(() -> gate.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
            assertEquals("该直播间需要达到99级才能进入", ShadowToast.getTextOfLatestToast().toString());
        } finally {
            as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"0\",\"type_val\":\"\"}");
        }
    }

    @Test
    public void theAnchorAllowsAViewersLinkMicAndTheGuestPushes() throws InterruptedException {
        // The anchor's create frame is sent before the viewer enters.
        as("10001", "Live/create {\"room_id\":\"1\"}");
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        // Granted before applying: storage, phone state, camera and microphone.
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        room.findViewById(R.id.iv_live_more).performClick();
        TestBackend.inDialog(R.id.tv_connect_voice).performClick();
        TestBackend.inDialog(R.id.tv_apply).performClick();
        // A one-element array lets the lambda hand the found id out.
        String[] linkId = new String[1];
        TestBackend.await(() -> {
            try {
                // On each poll the anchor rejoins, and the frames it gets back are searched for
                // the link mic request and its numeric link_mic_id; the assignment inside the
                // condition stores the match.
                Matcher m = Pattern.compile("refresh_reply_linkmic.*\"link_mic_id\":\"(\\d+)\"").matcher(as("10001", "Live/joinAgain {\"room_id\":\"1\"}"));
                return m.find() && (linkId[0] = m.group(1)) != null;
            } catch (InterruptedException e) {
                // The lambda cannot throw the checked InterruptedException, so it is wrapped in an
                // AssertionError.
                throw new AssertionError(e);
            }
        });
        as("10001", "LinkMic/allow {\"room_id\":\"1\",\"link_mic_id\":\"" + linkId[0] + "\"}");
        // Once allowed, the viewer's link status becomes 2 and a pusher is created.
        TestBackend.await(() -> room.mConnectVoiceStatus == 2 && room.mLivePusher != null);
    }

    @Test
    public void whenTheAnchorEndsTheLiveTheViewerSeesTheEndDialog() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        try {
            // Type 1 ends the live; the end fragment must appear, and its dialog must show "小鹿".
            as("10001", "Live/close {\"room_id\":\"1\",\"type\":\"1\"}");
            TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("liveEndFragmentDialog") != null);
            dialogWith("小鹿");
        } finally {
            // Recreates the room so later tests find it live.
            as("10001", "Live/create {\"room_id\":\"1\"}");
        }
    }

    @Test
    public void aPkShowsBothSidesTheEnergyOfTheGiftsAndTheResult() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        // 10001 asks 10002 for a PK and 10002 starts it; the viewer must see the PK state and get
        // its id.
        as("10001", "Pk/requestPk {\"target_id\":\"10002\",\"pk_duration\":\"600\",\"pk_topic\":\"唱歌\",\"ac_topic\":\"跳舞\",\"pk_type\":\"pk\"}");
        as("10002", "Pk/startPk {\"active_id\":\"10001\",\"target_id\":\"10002\",\"pk_type\":\"pk\"}");
        TestBackend.await(() -> room.isPkstate && !room.pk_id.isEmpty());
        String pkId = room.pk_id;

        // The gift is sent with the PK id, so its energy must show on the left progress as a value
        // ending in 5.
        room.wsChatService.sendGift("1", room.getUserID(), "2", "1", pkId, "gift");
        TestBackend.await(() -> room.tvPkProgressLeftside.getText().toString().endsWith("5"));
        // Ends the countdown on the server, so the result image appears without waiting out the
        // 600-second duration.
        server.finishPkCountdown("1");
        TestBackend.await(() -> room.ivVideo01Result.getVisibility() == View.VISIBLE);
        as("10001", "Pk/endPk {\"pk_id\":\"" + pkId + "\"}");
        // Ending the PK must clear both the flag and the id.
        TestBackend.await(() -> !room.isPkstate && room.pk_id.isEmpty());
    }

    @Test
    public void aRedPacketTheAnchorHandsOutIsListedAndOpenedIntoTheBalance() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        as("10001", "RedPacket/sendRedPacket {\"room_id\":\"1\",\"red_id\":\"50\"}");
        // The packet the anchor sent must reach the room's list first.
        TestBackend.await(() -> !room.mRedPacketInfoList.isEmpty());
        // The packet's red id is posted on the event bus under "sendRedPacket"; after that, the
        // balance must go from 100 to 110 and the packet must show a share of "10".
        EventBus.getDefault().post(new MessageEvent("sendRedPacket", room.mRedPacketInfoList.get(0).getData().getRedPacket_info().getRed_id()));
        TestBackend.await(() -> server.balanceOf(token()) == 110
                && "10".equals(room.mRedPacketInfoList.get(0).getData().getRedPacket_info().getShare_result_amount()));
    }

    @Test
    public void theUserCardFollowsTheAnchorAndTheRoomIsTold() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        room.findViewById(R.id.iv_live_head).performClick();
        View follow = TestBackend.inDialog(R.id.tv_follow_btn);
        // The card must have loaded the anchor's name before follow is pressed.
        TestBackend.await(() -> TestBackend.texts(follow.getRootView()).contains("小鹿"));
        follow.performClick();
        dialogWith("已关注");
        // The follow must post a chat notice and hide the room's follow button.
        TestBackend.await(() -> chatHas(room, "关注了主播") && room.tvAttention.getVisibility() == View.GONE);
    }

    @Test
    public void aVipOnlyModeSendsTheViewerToBuyVipFromTheBalance() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        // From 400, a final balance of 100 means the plan bought cost 300; vip_status "1" must
        // then be saved in settings.
        server.setBalance(token(), 400);
        try {
            as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"4\",\"type_val\":\"\"}");
            TestBackend.tapText(dialogWith("主播开启了VIP专属直播，开通VIP即可观看"), "确定");
            RecyclerView plans = (RecyclerView) TestBackend.inDialog(R.id.rlv_recharge);
            // The plan list must load before paying.
            TestBackend.await(() -> plans.getAdapter().getItemCount() > 0);
            TestBackend.inDialog(R.id.tv_pay).performClick();
            TestBackend.await(() -> server.balanceOf(token()) == 100 && room.isPay && "1".equals(SPUtils.getInstance().getString("vip_status")));
        } finally {
            as("10001", "Live/switchRoomMode {\"room_id\":\"1\",\"type\":\"0\",\"type_val\":\"\"}");
        }
    }

    @Test
    public void sharingFromTheMoreSheetHandsTheLinkOnAndTellsTheRoom() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        room.findViewById(R.id.iv_live_more).performClick();
        TestBackend.inDialog(R.id.tv_share).performClick();
        TestBackend.inDialog(R.id.tv_share_system).performClick();
        Intent chooser = shadowOf(room.getApplication()).getNextStartedActivity();
        // The system share sheet arrives as a chooser; the intent inside it must carry text with
        // the room's share link.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("h5/share?room_id=1"));
        TestBackend.await(() -> chatHas(room, "分享了直播间"));
    }

    @Test
    public void theRoomRankListsTheRoomsGiversAndTheViewersOnline() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        // 10005 enters so that an online viewer exists for the second page.
        as("10005", "Live/enter {\"room_id\":\"1\"}");
        room.findViewById(R.id.iv_room_audience).performClick();
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("RoomRankDialogFragment") != null);
        ViewPager pages = room.getSupportFragmentManager().findFragmentByTag("RoomRankDialogFragment").getView().findViewById(R.id.viewpager);
        // The first page must list the giver "路人甲" with "500".
        TestBackend.await(() -> TestBackend.texts(pages).containsAll(List.of("路人甲", "500")));
        pages.setCurrentItem(1);
        // Page 1 lists viewers online, which must include "夜猫子", the name 10005 showed in the
        // management test.
        TestBackend.await(() -> TestBackend.texts(pages).contains("夜猫子"));
    }

    @Test
    public void theRoomsGameEntryOpensTheGame() throws InterruptedException {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        WebView entry = room.findViewById(R.id.webview_niudanji);
        // The entry page must load from the server's base URL.
        assertTrue(shadowOf(entry).getLastLoadedUrl().startsWith(server.getBaseUrl() + "h5/niudanji?"));
        // the entry page's link, as the page is tapped
        shadowOf(entry).getWebViewClient().shouldOverrideUrlLoading(entry, server.getBaseUrl() + "h5/niudanji_game?active_type=1&view_height=400");
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("LiveNiuDanJiDialogFragment") != null);
        // the game's page asks for the gift panel, on the bridge's own thread; the game closes and its page stops
        WebView game = room.liveNiuDanJiDialogFragment.getDialog().findViewById(R.id.wvview);
        LiveNiuDanJiDialogFragment.AndroidtoJs bridge = (LiveNiuDanJiDialogFragment.AndroidtoJs) shadowOf(game).getJavascriptInterface("WebViewJavascriptBridge");
        Thread script = new Thread(() -> bridge.goTo("{\"url\":\"aomy:///gift\"}"));
        script.start();
        // join only waits for goTo to return; the effects on the UI are then polled below.
        script.join();
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("GiftListDialogFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("LiveNiuDanJiDialogFragment") == null);
        // The game's WebView must have been destroyed when the game closed.
        assertTrue(shadowOf(game).wasDestroyCalled());
    }
}
