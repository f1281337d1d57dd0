/*
 * Drives JsToJumpUtil with app-scheme links from a plain host activity, checks which screen each
 * link starts, and opens some of those screens against the test backend server to see them show
 * its data. setUp gives each test cleared settings and a new guest token. Room links first reach
 * the gate activity; the player intent checked is the one TestBackend.enterRoom returns for the
 * gate's intent. The last test builds the gate itself and goes through its password and ticket
 * dialogs, reading balances from the server before and after.
 */
package com.dallalio.live.agentWebFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.push.umeng.UmengLiveActivity;
import com.dallalio.live.ui.activity.MsgAtMeActivity;
import com.dallalio.live.ui.activity.MsgCommentActivity;
import com.dallalio.live.ui.activity.MyNewWalletActivity;
import com.dallalio.live.ui.activity.RankActivity;
import com.dallalio.live.ui.activity.VideoPlayerActivity;
import com.dallalio.live.ui.activity.VipCenterActivity;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The deep-link router opens the room through its gate, and the wallet, rank, VIP and inbox screens. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    /**
     * The backend the screens talk to; it also answers the tests' own lookups of rooms, users and
     * balances.
     */
    private BackendServer server;
    /**
     * A bare activity used only as the context links are opened from.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        // Kept under access_token, the key the tests later read back to find the user on the
        // server.
        SPUtils.getInstance().put("access_token", server.newGuestToken());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent jumpTo(String url) {
        // Empty title and a false last flag; the link alone picks the screen.
        JsToJumpUtil.getInstance().JsTo(url, host, "", false);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // link started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A link that opens nothing fails here, naming the link.
        assertNotNull("nothing opened for " + url, next);
        return next;
    }

    @Test
    public void enterRoomLinkPassesTheGateAndOpensThePlayerWithTheRoom() {
        String roomId = server.roomId("normal");
        // from=push is carried through the gate to the player's from extra.
        Intent gate = jumpTo("aomy://app/enter_room?room_id=" + roomId + "&from=push");
        assertEquals(UmengLiveActivity.class.getName(), gate.getComponent().getClassName());

        Intent player = TestBackend.enterRoom(gate);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        EnterRoomBean room = player.getExtras().getParcelable("enterRoom");
        assertEquals(roomId, room.getRoom().getRoom_id());
        assertEquals("push", player.getStringExtra("from"));
    }

    @Test
    public void walletRankVipAndInboxLinksOpenTheirScreensWithTheServersData() throws Exception {
        // The server's user id for the token setUp stored.
        String me = server.userIdOf(SPUtils.getInstance().getString("access_token"));
        // The video is added for that user before any screen opens, since each screen loads its
        // data when it is opened.
        TestBackend.actOn(me, server.addVideo(me, "海边的日落"));
        Intent wallet = jumpTo("aomy://app/recharge");
        assertEquals(MyNewWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // Builds the screen from the intent and waits until the given text appears in it.
        TestBackend.openAndAwaitText(wallet, "￥98");

        Intent rank = jumpTo("aomy://app/charm_rank");
        assertEquals(RankActivity.class.getName(), rank.getComponent().getClassName());
        TestBackend.openAndAwaitText(rank, "小鹿");

        Intent vip = jumpTo("aomy://app/vip");
        assertEquals(VipCenterActivity.class.getName(), vip.getComponent().getClassName());
        TestBackend.openAndAwaitText(vip, "12个月");

        // One path, message_list; cat_type alone chooses between the at and comment inbox screens.
        Intent at = jumpTo("aomy://app/message_list?cat_type=at");
        assertEquals(MsgAtMeActivity.class.getName(), at.getComponent().getClassName());
        TestBackend.openAndAwaitText(at, "暂无数据");

        Intent comment = jumpTo("aomy://app/message_list?cat_type=comment");
        assertEquals(MsgCommentActivity.class.getName(), comment.getComponent().getClassName());
        TestBackend.openAndAwaitText(comment, "拍得真好");
    }

    @Test
    public void theGateAsksForThePasswordOrTheTicketBeforeEntering() {
        // A fresh token replaces setUp's, so the balance read below belongs to a user no other
        // step has charged.
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);

        // The gate is built from the intent the link started, and setup runs it through create,
        // start and resume.
        UmengLiveActivity passwordGate = Robolectric.buildActivity(UmengLiveActivity.class,
                jumpTo("aomy://app/enter_room?room_id=" + server.roomId("password"))).setup().get();
        // Waits for a dialog holding the password field, since the gate asks only after the
        // server's answer arrives.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_password) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_password)).setText("000000");
        input.findViewById(R.id.tv_input_sure).performClick();
        TestBackend.await(passwordGate::isFinishing);
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Read before entering, so the charge can be checked as a difference.
        int balance = server.balanceOf(token);
        Robolectric.buildActivity(UmengLiveActivity.class, jumpTo("aomy://app/enter_room?room_id=" + server.roomId("paid"))).setup();
        // This time the dialog with txt_sure, the ticket confirmation.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] player = new Intent[1];
        TestBackend.await(() -> (player[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VideoPlayerActivity.class.getName(), player[0].getComponent().getClassName());
        // Entering the paid room costs 10: a balance of 100 becomes 90.
        assertEquals(balance - 10, server.balanceOf(token));
    }
}
