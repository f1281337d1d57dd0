/*
 * Exercises the car shop for a new user against the shared backend. A car costing more than the
 * balance leads to the wallet and leaves the balance as it was. A cheaper car is bought, deducted
 * and set in use. The buyer then enters a room watched by another new user, whose entry queue must
 * show the car as the entry effect. The room is left after the test.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.standin.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My cars: a car bought from the balance (a short balance leads to the wallet), then ridden into a room as its entry effect. */
@RunWith(RobolectricTestRunner.class)
public class HonorableCarActivityTest {

    @Test
    public void aCarIsBoughtWithTheBalanceAndRiddenIntoARoomAndAShortBalanceLeadsToRecharge() throws InterruptedException {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        TestBackend.signInNewUser("我");
        String token = SPUtils.getInstance().getString("access_token");
        HonorableCarActivity cars = Robolectric.buildActivity(HonorableCarActivity.class).setup().get();
        RecyclerView shop = cars.findViewById(R.id.rv_honorable_car);
        RecyclerView mine = cars.findViewById(R.id.rv_my_car);
        // The shop is expected to list three cars.
        TestBackend.await(() -> shop.getChildCount() == 3);

        // The second car costs more than the new user's balance of 100, so buying it ends in the
        // recharge dialog and the balance is left at 100.
        TestBackend.click(shop.getChildAt(1));
        TestBackend.tapText(TestBackend.awaitDialog("购买敞篷跑车").getWindow().getDecorView(), "购买");
        Dialog recharge = TestBackend.awaitDialog("钻石不足，请充值");
        TestBackend.tapText(recharge.getWindow().getDecorView(), "去充值");
        assertEquals(MyNewWalletActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, server.balanceOf(token));

        // The first car is affordable: buying it takes the balance from 100 to 90, so it costs 10,
        // and the car appears in my cars as ready to use.
        TestBackend.click(shop.getChildAt(0));
        TestBackend.tapText(TestBackend.awaitDialog("购买小黄鸭").getWindow().getDecorView(), "购买");
        TestBackend.await(() -> TestBackend.texts(mine).contains("使用"));
        assertEquals(90, server.balanceOf(token));
        // Tapping the owned car makes it the one in use.
        TestBackend.click(mine.getChildAt(0));
        TestBackend.await(() -> TestBackend.texts(mine).contains("使用中"));

        // riding into a room, the car is the entry effect the viewers' room plays
        VideoPlayerActivity room = TestBackend.enterAsNewUser(server.roomId("normal"));
        TestBackend.as(server, server.userIdOf(token), "Live/enter {\"room_id\":\"1\"}");
        // The watcher's entry queue must hold an entry of type 2 whose mount URL ends in
        // car_1.svga, which is the bought car.
        TestBackend.await(() -> room.mJoinRoomAnimationQueue.stream().anyMatch(entry -> entry.getType() == 2
                && entry.getUser_info().getMount_url().endsWith("car_1.svga")));
    }

    /**
     * Leaving the room keeps its state from reaching later tests.
     */
    @After
    public void leaveTheRoom() {
        TestBackend.leaveRoom();
    }
}
