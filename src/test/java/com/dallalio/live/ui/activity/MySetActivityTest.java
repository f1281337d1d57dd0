/*
 * Exercises the settings screens against the test server, each test registering its own phone
 * number so accounts never collide. Every test starts from cleared settings and a guest token,
 * which registration then replaces; the screens read the login from the shared preferences.
 * Outcomes are checked on screen, in toasts, in the preferences and on the server, which maps a
 * token to its user id. Logout and deletion are proven by that mapping changing.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Settings and their screens: logout, password change, account deletion, notification switches and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {
    /**
     * Fresh for each test from setUp; the tests also use it to read SMS codes and token owners.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        // A guest token is stored first so screens opened before registration still send one.
        SPUtils.getInstance().put("access_token", server.newGuestToken());
    }

    /** Logs a phone in with its password through the login screen. */
    private void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.type(login, R.id.et_login_phone, phone);
        LoginActivityTest.type(login, R.id.et_login_password, password);
        LoginActivityTest.tap(login, R.id.btn_login);
        // A login counts as done only once the login screen finishes itself; a rejected password
        // leaves it open and this await never succeeds.
        TestBackend.await(login::isFinishing);
    }

    @Test
    public void logoutClearsTheLoginAndTheMineTabAsksForLoginAgain() {
        LoginActivityTest.register(server, "13700000001", "secret1");
        // Token and user id are read before logout so they can be compared afterwards.
        String token = SPUtils.getInstance().getString("access_token");
        String userId = SPUtils.getInstance().getString("user_id");

        MySetActivity set = Robolectric.buildActivity(MySetActivity.class).setup().get();
        set.findViewById(R.id.btn_loginout).performClick();
        TestBackend.await(set::isFinishing);
        assertTrue(SPUtils.getInstance().getString("user_id").isEmpty());
        // The old token now maps to another user id on the server, so it no longer belongs to the
        // account.
        assertNotEquals(userId, server.userIdOf(token));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 is the Mine tab, which starts the login screen when no user is logged in.
        main.mTabHost.getTabWidget().getChildAt(4).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPasswordChangeNeedsTheOldPasswordAndThenTheNewOneLogsIn() throws Exception {
        LoginActivityTest.register(server, "13700000002", "secret1");
        // The screen is awaited until it shows the phone number, meaning the account info has
        // loaded.
        AccountSafeActivity safe = (AccountSafeActivity) TestBackend.openAndAwaitText(new Intent(app, AccountSafeActivity.class), "13700000002");
        safe.findViewById(R.id.rv_password).performClick();
        ((EditText) safe.findViewById(R.id.et_old_password)).setText("wrong11");
        ((EditText) safe.findViewById(R.id.et_new_password)).setText("secret2");
        safe.findViewById(R.id.tv_change_pwd).performClick();
        // A wrong old password must be rejected before the right one is tried; the new password
        // field keeps "secret2" between the two tries.
        LoginActivityTest.awaitToast("原密码错误");
        ((EditText) safe.findViewById(R.id.et_old_password)).setText("secret1");
        safe.findViewById(R.id.tv_change_pwd).performClick();
        LoginActivityTest.awaitToast("密码修改成功");

        logIn("13700000002", "secret2");
    }

    @Test
    public void aDeletedAccountIsGoneAndTheLoginScreenOpens() {
        LoginActivityTest.register(server, "13700000003", "secret1");
        String token = SPUtils.getInstance().getString("access_token");
        String userId = SPUtils.getInstance().getString("user_id");
        UnsubscribeActivity cancel = Robolectric.buildActivity(UnsubscribeActivity.class).setup().get();
        cancel.findViewById(R.id.text_getCode).performClick();
        // Once the server holds the code, it is typed as "0" plus the code and its first character
        // is then deleted, which leaves exactly the code: 1234 becomes 01234, then 1234.
        TestBackend.await(() -> server.lastSmsCode("13700000003") != null);
        ((EditText) cancel.findViewById(R.id.edit_code)).setText("0" + server.lastSmsCode("13700000003"));
        ((EditText) cancel.findViewById(R.id.edit_code)).getText().delete(0, 1);
        // The first tap checks the code and moves on to the step showing 开始注销; the second tap on
        // that step performs the deletion.
        cancel.findViewById(R.id.text_next).performClick();
        TestBackend.await(() -> TestBackend.texts(cancel.getWindow().getDecorView()).contains("开始注销"));
        cancel.findViewById(R.id.text_next).performClick();
        TestBackend.await(cancel::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getString("user_id").isEmpty());
        assertNotEquals(userId, server.userIdOf(token));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.type(login, R.id.et_login_phone, "13700000003");
        LoginActivityTest.type(login, R.id.et_login_password, "secret1");
        LoginActivityTest.tap(login, R.id.btn_login);
        // The same phone and password are refused as an unregistered number, so the account itself
        // is gone, not only the local login.
        LoginActivityTest.awaitToast("该手机号未注册");
    }

    @Test
    public void aSwitchTurnedOffIsKeptForTheNextLogin() {
        LoginActivityTest.register(server, "13700000004", "secret1");
        // Registration stores the comment switch as "1".
        assertEquals("1", SPUtils.getInstance().getString("comment_push"));
        NotifyManagerActivity notify = Robolectric.buildActivity(NotifyManagerActivity.class).setup().get();
        ToggleButton comments = notify.findViewById(R.id.tb_reminder_switch);
        assertTrue(comments.isChecked());
        comments.performClick();
        TestBackend.await(() -> "0".equals(SPUtils.getInstance().getString("comment_push")));

        // Local settings are wiped and a new guest token is stored, so the values read after logIn
        // can only come from the login.
        TestBackend.clearSettings();
        SPUtils.getInstance().put("access_token", server.newGuestToken());
        logIn("13700000004", "secret1");
        assertEquals("0", SPUtils.getInstance().getString("comment_push"));
        // like_push stays "1", so only the switch that was turned off changed.
        assertEquals("1", SPUtils.getInstance().getString("like_push"));
        assertFalse(((ToggleButton) Robolectric.buildActivity(NotifyManagerActivity.class).setup().get()
                .findViewById(R.id.tb_reminder_switch)).isChecked());
    }

    @Test
    public void aBlockedUserIsRemovedFromTheBlacklist() throws Exception {
        LoginActivityTest.register(server, "13700000005", "secret1");
        // The block is made through the API; only the removal is driven through the screen.
        TestBackend.call(AppApiService.getInstance()::addBlacklist, "user_id", "10004");

        BlackListActivity blacklist = (BlackListActivity) TestBackend.openAndAwaitText(new Intent(app, BlackListActivity.class), "路人甲");
        blacklist.findViewById(R.id.tv_action).performClick();
        LoginActivityTest.awaitToast("已移出黑名单");
        // Besides the toast, the row itself must leave the list.
        TestBackend.await(() -> !TestBackend.texts(blacklist.getWindow().getDecorView()).contains("路人甲"));
    }
}
