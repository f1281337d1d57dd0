/*
 * Launches the splash activity and follows where it goes: it initialises with the backend, stores
 * and applies the init response, then starts the guide on a first launch or the main screen
 * afterwards. launch() builds the splash and polls the application's started-activity queue until
 * a next screen appears. The failure tests check the toasts instead: one for no network, where a
 * cached init response in the settings lets the launch go on, and one for a server that has been
 * stopped.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.TestBackend;
import com.dallalio.standin.BackendServer;
import com.star.baselibrary.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: init with the backend, the splash countdown, then the guide on a first launch or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Clears settings so "firstlaunch", the token and any cached init from an earlier test
        // cannot change the path the splash takes.
        TestBackend.clearSettings();
    }

    /** Launches the splash and returns the screen it moves on to. */
    private static Intent launch() {
        // setup() takes the splash through create, start and resume, which begins its init with
        // the backend.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the captured intent is written into a
        // one-element array while polling.
        TestBackend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Only false changes anything: the active network info is cleared. Passing true leaves the
     * emulated network as it is.
     */
    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void aFirstLaunchOpensTheGuideAndALaterOneTheMainScreen() {
        // The server must be running for the splash init to succeed, even though this test never
        // uses the handle.
        TestBackend.server();
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        // The first launch stores "false" under "firstlaunch", which is why the second launch goes
        // to the main screen.
        assertEquals("false", SPUtils.getInstance().getString("firstlaunch"));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void theSignedInitIsAcceptedStoredAndApplied() {
        BackendServer server = TestBackend.server();
        launch();
        // After init, the stored token must be one the server issued for this device's unique id.
        assertTrue(server.isDeviceToken(SPUtils.getInstance().getString("access_token"), DeviceUtils.getUniqueDeviceId()));
        // The raw init response is kept under "initApp", the about URL is applied to AppConfig,
        // and the two protocol URLs are stored under their own keys.
        assertTrue(SPUtils.getInstance().getString("initApp").contains(server.getBaseUrl() + "h5/about"));
        assertEquals(server.getBaseUrl() + "h5/about", AppConfig.ABOUT_US);
        assertEquals(server.getBaseUrl() + "h5/privacy_protocol", SPUtils.getInstance().getString("privacy_protocol"));
        assertEquals(server.getBaseUrl() + "h5/reg_protocol", SPUtils.getInstance().getString("reg_protocol"));
    }

    @Test
    public void aSignedInUserStaysSignedInAfterARestartAndAnUnknownTokenGetsAGuest() {
        BackendServer server = TestBackend.server();
        TestBackend.signInNewUser("小明");
        String token = SPUtils.getInstance().getString("access_token");
        launch();
        // The signed-in user's token survives a fresh launch unchanged.
        assertEquals(token, SPUtils.getInstance().getString("access_token"));

        // The server does not know this token, so the launch should replace it with a guest token
        // bound to the device.
        SPUtils.getInstance().put("access_token", "unknown");
        launch();
        assertTrue(server.isDeviceToken(SPUtils.getInstance().getString("access_token"), DeviceUtils.getUniqueDeviceId()));
    }

    @Test
    public void withoutNetworkTheCachedInitIsUsedOrElseTheNoNetworkToastShows() {
        TestBackend.server();
        setNetwork(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits for any toast; the text is then expected to end with 却没网 (but no network), and no
        // next screen may start.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("却没网"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        String cached = "{\"code\":0,\"msg\":\"\",\"data\":{\"access_token\":\"t\",\"h5_urls\":{\"about\":\"http://cached/about\"},"
                + "\"app_base_info\":{},\"refresh_text\":\"\",\"app_start\":{\"contents\":[],\"config\":{}},\"phone_code\":{\"code\":\"86\"}}}";
        SPUtils.getInstance().put("initApp", cached);
        // Marks the first launch as done, so the cached path leads to the main screen and not the
        // guide.
        SPUtils.getInstance().put("firstlaunch", "false");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("http://cached/about", AppConfig.ABOUT_US);
    }

    @Test
    public void anUnreachableServerShowsItsErrorAndStaysOnTheSplash() throws Exception {
        BackendServer server = TestBackend.server();
        server.stop();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
            // The stopped server gives the 网络连接失败，请稍后重试 (connection failed, try again later)
            // toast, and no next screen starts.
            assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast().toString());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // In finally, the server is restarted on the port it had, so it listens again even
            // when an assertion above fails.
            server.start(server.getPort());
        }
    }
}
