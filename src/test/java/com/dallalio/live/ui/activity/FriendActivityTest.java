/*
 * Exercises the friends feature against the shared backend. Two users who follow each other see
 * each other's videos and are listed as friends in the contacts tabs. A fake contacts provider is
 * used to check that the phone's contacts are matched only once permission is granted, and are
 * never queried after a refusal. A removed recommendation stays gone after a refresh, and the scan
 * entry asks for camera and storage before opening the scanner. Each test starts from cleared
 * settings, and identities are switched by rewriting access_token and user_id.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.ui.fragment.ContactFindFriendFragment;
import com.dallalio.live.ui.fragment.ContactFriendListFragment;
import com.dallalio.live.ui.fragment.FollowFriendFragment;
import com.dallalio.live.ui.fragment.MainTabFollowFragment;
import com.dallalio.standin.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friends: the friends' videos and list from the inbox's friend icon, and finding friends in the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {
    /**
     * This is the action of the intent an activity starts when it asks for runtime permissions, so
     * seeing it started means the app asked without yet being granted.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private BackendServer server;
    private Application app;

    /** The phone's contacts: 小鹿's number under another name, and a number nobody has. */
    public static class Contacts extends ContentProvider {
        /**
         * Counts query calls so a test can prove that the contacts were never read.
         */
        static int queries;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(projection);
            // The spaced number is expected to match a registered user, 小鹿, once normalised, while
            // the second number matches nobody; the test accordingly expects "通讯录好友 1 人".
            cursor.addRow(new Object[]{"鹿姐", "138 0001 0001"});
            cursor.addRow(new Object[]{"房东", "13912345678"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The write methods and getType do nothing, because the app only reads from this
            // provider.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Signs in as the user and follows the other on the other's page. */
    private void follow(String token, String userId) throws Exception {
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", server.userIdOf(token));
        Activity page = TestBackend.openAndAwaitText(new Intent(app, HomePageActivity.class).putExtra("user_id", userId), "关注");
        page.findViewById(R.id.tv_home_follow_btn).performClick();
        TestBackend.await(() -> TestBackend.texts(page.getWindow().getDecorView()).contains("已关注"));
    }

    @Test
    public void twoUsersWhoFollowEachOtherSeeEachOthersVideosAndListing() throws Exception {
        String me = server.newGuestToken();
        String friend = server.newGuestToken();
        String friendId = server.userIdOf(friend);
        // The friend's video is what the friends' video page shows later, as a row reading "0次播放".
        server.addVideo(friendId, "朋友的新视频");
        follow(me, friendId);
        // Both directions are followed because the friends list and feed need the follow to be
        // mutual.
        follow(friend, server.userIdOf(me));
        // The second follow left the friend signed in, so the test switches back to me.
        SPUtils.getInstance().put("access_token", me);
        SPUtils.getInstance().put("user_id", server.userIdOf(me));

        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        MainTabFollowFragment tabs = TestBackend.fragment(friends, MainTabFollowFragment.class);
        ((ViewPager) friends.findViewById(R.id.vp_live)).setCurrentItem(1);
        TestBackend.awaitText(TestBackend.fragment(friends, FollowFriendFragment.class).getView(), "0次播放");
        TestBackend.click(tabs.getView().findViewById(R.id.friendlist));
        // The friend-list icon starts ContactsTabActivity, and that same intent is used to build
        // it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactsTabActivity.class.getName(), next.getComponent().getClassName());

        ContactsTabActivity contacts = Robolectric.buildActivity(ContactsTabActivity.class, next).setup().get();
        View list = TestBackend.fragment(contacts, ContactFriendListFragment.class).getView();
        TestBackend.awaitText(list, "游客" + friendId);
        TestBackend.tapText(list, "游客" + friendId);
        // Tapping the friend's row opens their page with their user_id.
        assertEquals(friendId, shadowOf(app).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void contactsAreMatchedOnceAllowedAndNothingIsReadWhenRefused() {
        TestBackend.signInNewUser("我");
        // Registering the provider under the contacts authority routes the app's contacts queries
        // to Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ContactsTabActivity contacts = Robolectric.buildActivity(ContactsTabActivity.class).setup().get();
        ContactFindFriendFragment find = TestBackend.fragment(contacts, ContactFindFriendFragment.class);
        View page = find.getView();
        TestBackend.awaitText(page, "推荐好友");

        // refused: the dispatcher asks, the answer is no, the list stays the recommendations
        TestBackend.tapText(page, "通讯录好友");
        // The first tap, made without permission, only starts the permission request.
        assertEquals(REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // The denial is delivered to the fragment by hand, as the system dispatcher would deliver
        // it.
        find.onRequestPermissionsResult(2, new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After the refusal no query has reached the provider.
        assertEquals(0, Contacts.queries);

        // Once both permissions are granted, the same tap reads the contacts and shows the one
        // match, by its contact name and by its user name.
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        TestBackend.tapText(page, "通讯录好友");
        TestBackend.awaitText(page, "通讯录好友 1 人");
        TestBackend.awaitText(page, "通讯录好友：鹿姐");
        TestBackend.awaitText(page, "小鹿");
    }

    @Test
    public void aRemovedRecommendationStaysAwayAndScanningOpensTheScanner() {
        TestBackend.signInNewUser("我");
        ContactsTabActivity contacts = Robolectric.buildActivity(ContactsTabActivity.class).setup().get();
        ContactFindFriendFragment find = TestBackend.fragment(contacts, ContactFindFriendFragment.class);
        View page = find.getView();
        TestBackend.awaitText(page, "小鹿");
        // the first row, 小鹿: removed, and a refresh asks the server again
        TestBackend.click(page.findViewById(R.id.tv_remove));
        TestBackend.await(() -> !TestBackend.texts(page).contains("小鹿"));
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        TestBackend.awaitText(page, "阿星");
        assertFalse(TestBackend.texts(page).contains("小鹿"));

        TestBackend.tapText(page, "扫一扫");
        // Without camera and storage permissions the scan tap only asks for them; after the grant
        // the same tap opens QrCodeActivity.
        assertEquals(REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        TestBackend.tapText(page, "扫一扫");
        assertEquals("com.dallalio.live.ui.activity.QrCodeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
