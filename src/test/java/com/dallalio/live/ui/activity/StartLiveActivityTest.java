package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** The anchor's side of a live room. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {
    private BackendServer server;
    private Application app;
    private String token;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.hostBoundServices();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestBackend.signInNewUser("主播甲");
        token = SPUtils.getInstance().getString("access_token");
    }

    @Test
    public void goingLiveCreatesTheRoomAndItsChat() {
        ReadyStartLiveActivity ready = Robolectric.buildActivity(ReadyStartLiveActivity.class).setup().get();
        ((EditText) ready.findViewById(R.id.et_title)).setText("第一次开播");
        ready.findViewById(R.id.btn_start_live).performClick();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        StartLiveActivity room = Robolectric.buildActivity(StartLiveActivity.class, next[0]).setup().get();
        TestBackend.await(() -> server.chatMembers(room.roomId).contains(server.userIdOf(token)));
        assertEquals("第一次开播", room.title);
    }
}
