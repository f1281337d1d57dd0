package com.dallalio.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.TestBackend;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.push.umeng.UmengLiveActivity;
import com.dallalio.live.ui.activity.MainActivity;
import com.dallalio.live.ui.activity.VideoPlayerActivity;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Live tab: its pages show the news banner and list the live rooms, and a room's card enters the room through the gate. */
@RunWith(RobolectricTestRunner.class)
public class MainLiveFragmentTest {

    @Test
    public void theLiveTabShowsTheNewsAndTheLiveRoomsAndACardEntersThePlayerThroughTheGate() {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        SPUtils.getInstance().put("access_token", server.newGuestToken());
        server.addNotice("开播提醒", "小鹿今晚八点开播", "h5/news");
        // the pages SplashActivity keeps from the init config
        SPUtils.getInstance().put("live_nav", "[{\"id\":1,\"name\":\"热门\"},{\"id\":4,\"name\":\"最新\",\"type\":\"newest\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.tapText(main.getWindow().getDecorView(), "直播");
        TestBackend.await(() -> TestBackend.texts(main.getWindow().getDecorView()).containsAll(List.of("热门", "最新", "开播提醒", "魅力榜", "小鹿", "阿星")));

        TestBackend.tapText(main.getWindow().getDecorView(), "小鹿");
        Intent gate;
        do {
            gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!gate.getComponent().getClassName().equals(UmengLiveActivity.class.getName()));
        Intent player = TestBackend.enterRoom(gate);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(server.roomId("normal"), player.<EnterRoomBean>getParcelableExtra("enterRoom").getRoom().getRoom_id());
    }
}
