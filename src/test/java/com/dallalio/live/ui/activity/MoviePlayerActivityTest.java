/*
 * Enters a movie room through the app's deep-link handler and starts the player from the intent
 * that TestBackend.enterRoom returns. User 10004 joins the room on the server so it can read back
 * messages. A barrage sent from the chat dialog must lower the balance and reach the room, and a
 * second barrage on a balance of 2 must open the recharge fragment. The player is destroyed in
 * finally, whatever the outcome.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A movie room: the gate opens the movie player, whose chat dialog sends chat and paid barrage into the room. */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayerActivityTest {

    /**
     * Types the text into the open dialog's input and taps its send button.
     */
    private static void send(String text) {
        ((EditText) TestBackend.inDialog(R.id.edit_chat)).setText(text);
        TestBackend.inDialog(R.id.btn_sendChat).performClick();
    }

    @Test
    public void aBarrageCostsTheRoomsFeeAndIsRefusedOnAShortBalance() throws InterruptedException {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", server.userIdOf(token));
        String roomId = server.roomId("movie");
        // Robolectric records the activity the handler starts; that intent is the room gate passed
        // to enterRoom.
        JsToJumpUtil.getInstance().JsTo("aomy://app/enter_room?room_id=" + roomId, RuntimeEnvironment.getApplication(), "", true);
        Intent player = TestBackend.enterRoom(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ActivityController<MoviePlayerActivity> controller = Robolectric.buildActivity(MoviePlayerActivity.class, player).setup();
        try {
            MoviePlayerActivity movie = controller.get();
            // Waits until the server lists this user among the room's chat members before anything
            // is sent.
            TestBackend.await(() -> server.chatMembers(roomId).contains(server.userIdOf(token)));
            TestBackend.as(server, "10004", "Live/enter {\"room_id\":\"" + roomId + "\"}");

            movie.findViewById(R.id.iv_live_chat).performClick();
            // Switches the chat dialog to barrage before sending.
            TestBackend.inDialog(R.id.btn_float).performClick();
            send("好看");
            // One paid barrage must bring the balance to 95.
            TestBackend.await(() -> server.balanceOf(token) == 95);
            // The room messages returned to 10004 by joinAgain are joined into one string, which
            // must hold the barrage text.
            assertTrue(String.join("", TestBackend.as(server, "10004", "Live/joinAgain {\"room_id\":\"" + roomId + "\"}")).contains("好看"));

            // A balance of 2 is too short for the fee, so the second barrage must open the
            // recharge fragment instead.
            server.setBalance(token, 2);
            movie.findViewById(R.id.iv_live_chat).performClick();
            TestBackend.inDialog(R.id.btn_float).performClick();
            send("再来");
            TestBackend.await(() -> movie.getSupportFragmentManager().findFragmentByTag("ShortcutRechargeDialogFragment") != null);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
