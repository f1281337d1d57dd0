package com.dallalio.live.ui.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.websocket.ChatBean;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A viewer in a live room: the room joins its chat, and a message sent from the room comes back into its chat list. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void theRoomJoinsItsChatAndASentMessageComesBackIntoTheChatList() {
        TestBackend.clearSettings();
        TestBackend.hostBoundServices();
        BackendServer server = TestBackend.server();
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", server.userIdOf(token));
        String roomId = server.roomId("normal");

        JsToJumpUtil.getInstance().JsTo("aomy://app/enter_room?room_id=" + roomId, RuntimeEnvironment.getApplication(), "", true);
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayerActivity room = Robolectric.buildActivity(VideoPlayerActivity.class, TestBackend.enterRoom(gate)).setup().get();

        TestBackend.await(() -> server.chatMembers(roomId).contains(server.userIdOf(token)));

        room.etLiveChatInput.setText("大家好");
        room.findViewById(R.id.bt_send_chat).performClick();
        TestBackend.await(() -> {
            for (ChatBean bean : room.mChatListAdapter.getData()) {
                if (bean.getSendChatMsg() != null && bean.getSendChatMsg().toString().contains("大家好")) {
                    return true;
                }
            }
            return false;
        });
    }
}

