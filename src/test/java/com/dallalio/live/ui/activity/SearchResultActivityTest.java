/*
 * Drives the search flow in Robolectric. The search screen takes a keyword, its search click
 * starts the results activity, and each test builds that activity from the captured intent and
 * reads its pages as fragments in a view pager. Every test starts from cleared settings and a
 * newly signed-in user. The tests check what a tap on a result starts (a user page, a video, a
 * live room), how following and "view all" change the pages, the empty-keyword and no-result
 * cases, hot words, and which videos each user can find under the privacy settings.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.push.umeng.UmengLiveActivity;
import com.dallalio.live.ui.fragment.AllSearchFragment;
import com.dallalio.live.ui.fragment.LiveSearchFragment;
import com.dallalio.live.ui.fragment.UserSearchFragment;
import com.dallalio.standin.BackendServer;
import com.dallalio.standin.StandinVideos;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Search: the keyword screen, the result pages a keyword fills, following from a result, "view all" and the videos' privacy. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * Backend handle used to add guest users, publish videos and look up user ids; it is set again
     * before every test.
     */
    private BackendServer server;
    /**
     * Application whose started-activity queue the helpers read to see which screen a tap opened.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        // Searches run as this signed-in user, so follow buttons and private videos are judged
        // against that account.
        TestBackend.signInNewUser("我");
    }

    /** Searches the keyword from the search screen and opens the results it starts. */
    private SearchResultActivity search(String keyword) {
        SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) searchScreen.findViewById(R.id.et_search)).setText(keyword);
        TestBackend.click(searchScreen.findViewById(R.id.tv_search));
        // getNextStartedActivity removes the intent from the queue, so a later call sees only
        // screens started after this search.
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The results are built from the started intent itself, so whatever the search screen put
        // in it, the keyword included, reaches the results activity.
        return Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
    }

    /**
     * Returns the root view of the pager's fragment of the given type, which is where the tests
     * look for text.
     */
    private static View page(SearchResultActivity results, Class<? extends Fragment> type) {
        return TestBackend.fragment(results, type).getView();
    }

    /**
     * Returns the intent the tap started, or null if the tap started nothing.
     */
    private Intent tapAndNext(View page, String text) {
        TestBackend.tapText(page, text);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aKeywordFindsAUserAVideoAndARoomAndEachOpens() {
        SearchResultActivity results = search("Mia");
        View all = page(results, AllSearchFragment.class);
        // Waits for the video row, title plus play count, so all three kinds of result have loaded
        // before anything is tapped.
        TestBackend.awaitText(all, "排练花絮 430次播放");
        Intent user = tapAndNext(all, "Mia");
        assertEquals(HomePageActivity.class.getName(), user.getComponent().getClassName());
        // Tapping the name Mia opens that user's home page with user id 10003.
        assertEquals("10003", user.getStringExtra("user_id"));
        assertEquals("3", tapAndNext(all, "排练花絮 430次播放").getStringExtra("video_id"));

        // Pager index 3 holds the live-room results; index 1 (used below) holds the users.
        results.getViewPager().setCurrentItem(3);
        View lives = page(results, LiveSearchFragment.class);
        TestBackend.awaitText(lives, "付费演唱会");
        Intent room = tapAndNext(lives, "付费演唱会");
        assertEquals(UmengLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("3", room.getStringExtra("room_id"));
    }

    @Test
    public void followingFromTheUserPageShowsOnTheMixedPageToo() {
        SearchResultActivity results = search("Mia");
        TestBackend.awaitText(page(results, AllSearchFragment.class), "Mia");
        results.getViewPager().setCurrentItem(1);
        View users = page(results, UserSearchFragment.class);
        TestBackend.awaitText(users, "关注");
        // 关注 (follow) should turn into 已关注 (followed) on the users page and also on the mixed
        // page.
        TestBackend.tapText(users, "关注");
        TestBackend.awaitText(users, "已关注");
        TestBackend.awaitText(page(results, AllSearchFragment.class), "已关注");
        // the server keeps it: a new search finds Mia followed
        TestBackend.awaitText(page(search("Mia"), AllSearchFragment.class), "已关注");
    }

    @Test
    public void viewAllSwitchesToThatPage() {
        // Each new guest token adds a guest user whose name contains 游客, so the search below
        // matches enough users for the mixed page to offer 查看全部用户 (view all users).
        for (int i = 0; i < 4; i++) {
            server.newGuestToken();
        }
        SearchResultActivity results = search("游客");
        View all = page(results, AllSearchFragment.class);
        TestBackend.awaitText(all, "查看全部用户");
        TestBackend.tapText(all, "查看全部用户");
        // "View all users" moves the pager to index 1, the users page.
        assertEquals(1, results.getViewPager().getCurrentItem());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoResultsShowTheEmptyPageUntilANewKeyword() {
        SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestBackend.click(searchScreen.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        SearchResultActivity results = search("没有这个人");
        View all = page(results, AllSearchFragment.class);
        // 暂无数据 (no data) must appear on both the mixed page and the users page for a keyword that
        // matches nothing.
        TestBackend.awaitText(all, "暂无数据");
        TestBackend.awaitText(page(results, UserSearchFragment.class), "暂无数据");
        // a new keyword in the results' own bar searches again on every page
        ((EditText) results.findViewById(R.id.et_search)).setText("阿星");
        TestBackend.click(results.findViewById(R.id.tv_search));
        TestBackend.awaitText(page(results, AllSearchFragment.class), "街头弹唱 860次播放");
        TestBackend.awaitText(page(results, UserSearchFragment.class), "阿星");
        // History is stored as a JSON array with the newest keyword first, and both searches are
        // kept.
        assertEquals("[\"阿星\",\"没有这个人\"]", SPUtils.getInstance().getString("search_history"));
    }

    @Test
    public void aHotWordSearchesItself() {
        // The hot words are seeded as a JSON array before the screen is built, so its hot-word row
        // can show Mia.
        SPUtils.getInstance().put("hot_keywords", "[\"Mia\"]");
        Activity searchScreen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestBackend.tapText(searchScreen.findViewById(R.id.ll_hot_words), "Mia");
        assertEquals(SearchResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Tapping a hot word saves it under "keywords" as well as starting the results screen.
        assertEquals("Mia", SPUtils.getInstance().getString("keywords"));
    }

    /** The titles of the videos a search of the keyword finds for the signed-in user. */
    private static List<String> foundVideos(String keyword) {
        // Calls the film search API directly with key/value pairs, using the current access token,
        // so privacy can be checked without any screen.
        BaseResponse<List<VideoInfo>> found = TestBackend.call(AppApiService.getInstance()::searchFilms, "type", "film", "keyword", keyword);
        return found.getData().stream().map(VideoInfo::getTitle).collect(Collectors.toList());
    }

    @Test
    public void aPrivateVideoIsFoundByItsAuthorAloneAndAFriendsOnlyOneByMutualFollowsToo() {
        // The author is the user signed in by setUp; their id and token are read before the
        // settings switch to other users.
        String author = SPUtils.getInstance().getString("user_id");
        String authorToken = SPUtils.getInstance().getString("access_token");
        // The titles say who may see each video: 自己看 (only me) is published with "2" and 朋友看
        // (friends) with "1".
        StandinVideos.publish(server, author, "悄悄话 自己看", "2");
        StandinVideos.publish(server, author, "悄悄话 朋友看", "1");
        // The author finds both videos, and the order checked is the friends-only video first.
        assertEquals(List.of("悄悄话 朋友看", "悄悄话 自己看"), foundVideos("悄悄话"));

        // The future friend is a guest who follows the author first.
        String friendToken = server.newGuestToken();
        MineTabTest.follow(friendToken, author);
        TestBackend.signInNewUser("路人");
        MineTabTest.follow(SPUtils.getInstance().getString("access_token"), author);
        assertEquals("following alone makes no friend", List.of(), foundVideos("悄悄话"));
        // The author follows the guest back, which makes the follows mutual; the token switch
        // below then searches as that guest, who should see only the friends-only video.
        MineTabTest.follow(authorToken, server.userIdOf(friendToken));
        SPUtils.getInstance().put("access_token", friendToken);
        assertEquals(List.of("悄悄话 朋友看"), foundVideos("悄悄话"));
    }
}
