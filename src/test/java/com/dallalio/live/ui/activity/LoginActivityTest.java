/*
 * Drives the login screen in Robolectric against the backend server from TestBackend. It types
 * into fields, taps views, then waits on toasts, the server's SMS log or the activity finishing.
 * Each test starts with settings cleared and a fresh guest token stored as access_token, so
 * user_id and nickname come only from what the screen stores on success. The static helpers are
 * package-visible and build on one another: type and tap feed typeIssuedCode, and register uses it
 * to open a new screen, switch it to registration, request a code and submit, waiting until the
 * screen finishes.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen: registration, password and SMS-code login, password reset, and the errors they check. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Server created in setUp for each test; it issues guest tokens and exposes the last SMS code
     * sent to each phone.
     */
    private BackendServer server;
    /**
     * The guest token stored before any login; the first test checks that registering replaces it.
     */
    private String guestToken;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        guestToken = server.newGuestToken();
        // The guest token is stored only after settings are cleared, so the clear cannot remove it
        // again.
        SPUtils.getInstance().put("access_token", guestToken);
    }

    static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    static void tap(LoginActivity login, int id) {
        TestBackend.click(login.findViewById(id));
    }

    static void awaitToast(String text) {
        // Polls only the most recent toast, so an identical toast shown earlier still satisfies
        // the wait if nothing newer has appeared since.
        TestBackend.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Asks for a code for the phone in the screen's current mode and types the one the SMS log shows, once the screen
     * has its answer (its toast), so that no late answer's toast follows the next step's.
     */
    static void typeIssuedCode(BackendServer server, LoginActivity login, String phone) {
        // Taken before the request, so the wait below accepts only a code different from any code
        // already in the log for this phone.
        String before = server.lastSmsCode(phone);
        // The toast count makes the wait also cover the screen's own reply, not just the server
        // sending the SMS.
        int toasts = ShadowToast.shownToastCount();
        type(login, R.id.et_login_phone, phone);
        tap(login, R.id.tv_get_code);
        TestBackend.await(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before)
                && ShadowToast.shownToastCount() > toasts);
        // Reads the log again rather than keeping a value from the lambda, which cannot hand a
        // result out.
        type(login, R.id.et_login_code, server.lastSmsCode(phone));
    }

    /** Registers a phone with a password through the login screen; the user is then logged in. */
    static void register(BackendServer server, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switching to registration before the code request means the code is asked for in
        // registration mode.
        tap(login, R.id.tv_register);
        typeIssuedCode(server, login, phone);
        type(login, R.id.et_login_password, password);
        tap(login, R.id.btn_login);
        // Finishing the screen is the only success signal the helper waits for; a refused
        // registration leaves the wait running.
        TestBackend.await(login::isFinishing);
    }

    @Test
    public void aRegisteredPhoneLogsInWithItsPasswordAndAWrongOneOrEmptyFieldsAreRefused() {
        register(server, "13800000001", "secret1");
        String userId = SPUtils.getInstance().getString("user_id");
        assertFalse(userId.isEmpty());
        // The expected nickname ends in 0001, the last four digits of phone 13800000001.
        assertEquals("用户0001", SPUtils.getInstance().getString("nickname"));
        assertNotEquals(guestToken, SPUtils.getInstance().getString("access_token"));

        // With user_id removed, the equality check at the end shows the password login stored the
        // id again rather than leaving the earlier value in place.
        SPUtils.getInstance().remove("user_id");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each tap comes before the next field is filled, so the checks run in order: no phone,
        // then no password, then a wrong password.
        tap(login, R.id.btn_login);
        awaitToast("请输入手机号");
        type(login, R.id.et_login_phone, "13800000001");
        tap(login, R.id.btn_login);
        awaitToast("请输入密码");
        type(login, R.id.et_login_password, "wrong12");
        tap(login, R.id.btn_login);
        awaitToast("账号或密码错误");
        // A refused password leaves the screen open for another try.
        assertFalse(login.isFinishing());
        type(login, R.id.et_login_password, "secret1");
        tap(login, R.id.btn_login);
        TestBackend.await(login::isFinishing);
        assertEquals(userId, SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void smsLoginTakesTheIssuedCodeOnlyAndTooManyCodesAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to SMS-code login before the code is requested.
        tap(login, R.id.tv_switch_mode);
        typeIssuedCode(server, login, "13800000002");
        String code = server.lastSmsCode("13800000002");
        // Picks a wrong code certain to differ from the issued one: if the issued code is 000000
        // the test types 111111, otherwise 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        awaitToast("验证码错误");
        // Still empty because settings were cleared in setUp and the wrong code stored nothing.
        assertTrue(SPUtils.getInstance().getString("user_id").isEmpty());
        type(login, R.id.et_login_code, code);
        tap(login, R.id.btn_login);
        TestBackend.await(login::isFinishing);
        assertFalse(SPUtils.getInstance().getString("user_id").isEmpty());

        // A new screen and a new phone, so the codes already sent to 13800000002 do not count
        // toward this phone's limit.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(again, R.id.tv_switch_mode);
        type(again, R.id.et_login_phone, "13800000003");
        // Five requests, each waited on until a new code is logged and a toast shows, all
        // accepted; the sixth request below is the one refused.
        for (int i = 0; i < 5; i++) {
            String before = server.lastSmsCode("13800000003");
            int toasts = ShadowToast.shownToastCount();
            tap(again, R.id.tv_get_code);
            TestBackend.await(() -> server.lastSmsCode("13800000003") != null && !server.lastSmsCode("13800000003").equals(before)
                    && ShadowToast.shownToastCount() > toasts);
        }
        tap(again, R.id.tv_get_code);
        awaitToast("验证码发送次数过多，请稍后再试");
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        register(server, "13800000004", "oldpass");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to password reset; the code is then requested in that mode.
        tap(login, R.id.tv_forget);
        typeIssuedCode(server, login, "13800000004");
        type(login, R.id.et_login_password, "newpass");
        tap(login, R.id.btn_login);
        awaitToast("密码已重置，请登录");

        // The same screen is reused with the phone still typed in, so only the password changes
        // between these attempts.
        type(login, R.id.et_login_password, "oldpass");
        tap(login, R.id.btn_login);
        awaitToast("账号或密码错误");
        type(login, R.id.et_login_password, "newpass");
        tap(login, R.id.btn_login);
        TestBackend.await(login::isFinishing);
    }
}
