/*
 * Robolectric tests of HomeVideoFragment inside a MainActivity built with Robolectric. setUp
 * clears settings and the server's notices and stores only a guest token, so the user counts as
 * logged out until a test also stores user_id. homeTab finds the MainPagerFragment among the
 * activity's fragments, and feed reads the fragment's video adapter. One test covers paging, the
 * reload on tapping the tab again and opening a video; the other covers the treasure chest and its
 * once-a-day limit on the server.
 */
package com.dallalio.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.ui.activity.MainActivity;
import com.dallalio.live.ui.activity.VideoDetailActivity;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/** The home tab's feed and treasure chest, inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoFragmentTest {
    private BackendServer server;
    private Application app;
    private String token;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        // Cleared before MainActivity is built in either test.
        server.clearNotices();
        app = RuntimeEnvironment.getApplication();
        token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
    }

    private static MainPagerFragment homeTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPagerFragment) {
                return (MainPagerFragment) fragment;
            }
        }
        // Thrown if no fragment of that type is attached.
        throw new AssertionError("no home tab");
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<VideoInfo, ?> feed(HomeVideoFragment home) {
        // The cast to VideoInfo items is unchecked.
        return (BaseQuickAdapter<VideoInfo, ?>) home.recyclerView_full.getAdapter();
    }

    @Test
    public void theFeedPagesReloadsOnAReTapOfItsTabAndOpensAVideo() {
        // Twenty new videos fill the first page of 20 items.
        for (int i = 0; i < 20; i++) {
            server.addVideo("10003", "视频" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeVideoFragment home = homeTab(main).homeVideoFragment;
        TestBackend.await(() -> feed(home).getItemCount() == 20);
        // A load-more must append past the first page.
        home.refreshLayout_full.autoLoadMore();
        TestBackend.await(() -> feed(home).getItemCount() > 20);

        String newest = server.addVideo("10002", "最新的视频");
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(0).performClick();
        TestBackend.await(() -> feed(home).getItemCount() == 20 && feed(home).getItem(0).getId().equals(newest));

        home.recyclerView_full.getLayoutManager().findViewByPosition(0).performClick();
        // The first row must open VideoDetailActivity with that video's id.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest, next.getStringExtra("video_id"));
    }

    @Test
    public void theTreasureChestOpensOnceADayForALoggedInUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeVideoFragment home = homeTab(main).homeVideoFragment;
        TestBackend.await(() -> home.animation_treasureopen.getVisibility() == View.VISIBLE);
        home.animation_treasureopen.performClick();
        // Without user_id, tapping the chest goes to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SPUtils.getInstance().put("user_id", server.userIdOf(token));
        home.animation_treasureopen.performClick();
        // After login, the chest dialog's body must hold two children, and the chest must be
        // hidden.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_treasuerbody)).getChildCount() == 2);
        assertEquals(View.GONE, home.animation_treasureopen.getVisibility());

        // A one-element array carries the result out of the callback.
        String[] again = new String[1];
        // The open request is sent again directly through the API, so the server's daily limit is
        // checked apart from the hidden chest.
        AppApiService.getInstance().preOpenReward(new HashMap<>(), new NetObserver<BaseResponse>(main, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                again[0] = "open";
            }

            @Override
            public void onError(int code, String msg) {
                again[0] = msg;
            }
        });
        TestBackend.await(() -> again[0] != null);
        // The second open that day must fail with the server's message.
        assertEquals("今天的宝箱已经开过了，明天再来", again[0]);
    }
}
