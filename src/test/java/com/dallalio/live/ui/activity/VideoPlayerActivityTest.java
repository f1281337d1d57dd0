package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.websocket.ChatBean;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A viewer in a live room: chat, gifts, guard, the user card's management, paid modes, link mic, PK, red packets, live end. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private final BackendServer server = TestBackend.server();

    private static boolean chatHas(VideoPlayerActivity room, String text) {
        for (ChatBean bean : room.mChatListAdapter.getData()) {
            if (bean.getSendChatMsg() != null && bean.getSendChatMsg().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String token() {
        return SPUtils.getInstance().getString("access_token");
    }

    @Test
    public void theRoomJoinsItsChatAndASentMessageComesBackIntoTheChatList() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));

        room.etLiveChatInput.setText("大家好");
        room.findViewById(R.id.bt_send_chat).performClick();
        TestBackend.await(() -> chatHas(room, "大家好"));
    }

    @Test
    public void aGiftIsPaidFromTheBalanceAndShownInChatWhileAShortBalanceOpensRecharge() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        room.findViewById(R.id.iv_live_gift).performClick();
        GridView gifts = (GridView) TestBackend.inDialog(R.id.gv_gift_list);
        TestBackend.await(() -> gifts.getAdapter() != null && gifts.getCount() > 1);
        gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 1);
        TestBackend.inDialog(R.id.btn_sendGift).performClick();
        TestBackend.await(() -> server.balanceOf(token()) == 95 && chatHas(room, "送出了1个棒棒糖"));

        server.setBalance(token(), 2);
        TestBackend.inDialog(R.id.iv_sendBtn).performClick();
        TestBackend.await(() -> room.getSupportFragmentManager().findFragmentByTag("ShortcutRechargeDialogFragment") != null);
        assertEquals(2, server.balanceOf(token()));
    }

    @Test
    public void aBoughtGuardIsPaidFromTheBalanceAndMarksTheBuyerInChat() {
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        server.setBalance(token(), 100);
        room.findViewById(R.id.iv_shou).performClick();
        TestBackend.inDialog(R.id.text_openGuard).performClick();
        RecyclerView tiers = (RecyclerView) TestBackend.inDialog(R.id.rlv_open);
        TestBackend.await(() -> tiers.getAdapter().getItemCount() == 3);
        TestBackend.inDialog(R.id.text_open).performClick();
        TestBackend.inDialog(R.id.text_sure).performClick();
        TestBackend.await(() -> server.balanceOf(token()) == 12);

        room.etLiveChatInput.setText("我是守护");
        room.findViewById(R.id.bt_send_chat).performClick();
        TestBackend.await(() -> {
            for (ChatBean bean : room.mChatListAdapter.getData()) {
                if (bean.getChatMsg() != null && "我是守护".equals(bean.getChatMsg().getData().getContent())) {
                    return "1".equals(bean.getChatMsg().getData().getUser_info().getGuard_status());
                }
            }
            return false;
        });
    }
}
