/*
 * Tests real-name auth against the TestBackend server with a freshly signed-in user. The first
 * test skips the WebView and drives the auth page's HTML form over plain HTTP at the url the
 * activity receives as an extra, then checks the user's verified state through the API. The other
 * two check that a stored failed state lets the side menu open AuthActivity. They also check that
 * a response with code 1006 passed to a NetObserver opens AuthActivity.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.User;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Real-name auth: the auth page's form puts the user under review; an answer asking for auth (1006) opens the page. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.server();
        TestBackend.signInNewUser("我");
    }

    @Test
    public void theAuthPagesFormLeavesTheUserUnderReview() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        URL page = new URL(auth.getIntent().getStringExtra("url"));
        // A plain GET must return the form with its submit text.
        assertTrue(read(page.openConnection()).contains("提交认证"));

        // setDoOutput makes this connection a POST carrying the form fields, URL-encoded, to the
        // same address.
        HttpURLConnection post = (HttpURLConnection) page.openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("real_name=%E5%BC%A0%E4%B8%89&id_number=11010519491231002X".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(read(post).contains("已提交，审核中"));
        // After submitting, the user info API reports verified "2", the under-review state.
        User me = TestBackend.<BaseResponse<User>>call(AppApiService.getInstance()::getUserInfo).getData();
        assertEquals("2", me.getVerified());
    }

    @Test
    public void aFailedAuthIsTriedAgainFromTheSideMenu() {
        // Stored before MainActivity is built, so the side menu reads it during setup.
        SPUtils.getInstance().put("verified", "3");
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every activity started during setup, so the next assertion sees only the one the
        // click starts.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        screen.findViewById(R.id.ll_mineRealName).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnswerAskingForRealNameAuthOpensTheAuthScreen() {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The callbacks are empty; onNext is called directly with a parsed answer, so no request
        // is made.
        new NetObserver<BaseResponse<Object>>(screen, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        }.onNext(new Gson().fromJson("{\"code\":1006,\"msg\":\"请先实名认证\"}", BaseResponse.class));
        assertEquals(AuthActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A 1006 answer does not sign the user out: user_id stays stored.
        assertFalse("the login stays", SPUtils.getInstance().getString("user_id").isEmpty());
    }

    /**
     * Reading the input stream sends the request; the whole body is decoded as UTF-8.
     */
    private static String read(java.net.URLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
