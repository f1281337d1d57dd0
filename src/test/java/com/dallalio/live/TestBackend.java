package com.dallalio.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.push.umeng.MyNotificationService;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.push.umeng.UmengLiveActivity;
import com.dallalio.live.push.umeng.UmengNotificationService;
import com.dallalio.live.service.RecordService;
import com.dallalio.live.ui.activity.VideoPlayerActivity;
import com.dallalio.standin.BackendServer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in once for the test JVM and points the app (and its Qiniu uploads) at it through ApiConfig's settings.
 */
public final class TestBackend {
    private static BackendServer server;
    /** "port>user id" -> that user's chat connection (the 'as' step's other users) */
    private static final Map<String, Other> others = new HashMap<>();
    private static ActivityController<VideoPlayerActivity> lastRoom;
    /** How long a wait may take before it fails: generous, so that a slow or busy machine only makes the tests slower */
    private static final long DEADLINE = 120000;

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // a test with other Robolectric settings runs in a sandbox of its own, with a server of its own: the settings
        // name the server of the sandbox whose test runs now
        System.setProperty("api.server.url", server.getBaseUrl());
        System.setProperty("qiniu.upload.url", server.getBaseUrl() + "qiniu");
        System.setProperty("poi.search.url", server.getBaseUrl() + "v3/place/text");
        return server;
    }

    /**
     * Robolectric hands a bound service's connection a null binder unless it is told what the service returns;
     * the rooms bind RecordService, so its onBind answer is registered as the system would hand it over.
     */
    public static void hostBoundServices() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(RecordService.class).create().get().onBind(new Intent(app, RecordService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), binder);
    }

    /** SPUtils keeps its preferences in a static map that outlives each test's app, so tests start from empty settings. */
    public static void clearSettings() {
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance("init").clear(true);
    }

    /** Signs the app in as a new user of the stand-in (its token, id and name in the settings, as login leaves them). */
    public static void signInNewUser(String nickname) {
        String token = server().newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", server().userIdOf(token));
        SPUtils.getInstance().put("nickname", nickname);
    }

    /**
     * Another new user likes, comments on ("拍得真好") and tips (小心心) the author's video, and follows the author, through
     * the app's own calls; the author's inbox hears of each act. Returns that user's id.
     */
    public static String actOn(String authorId, String videoId) {
        String mine = SPUtils.getInstance().getString("access_token");
        String token = server().newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        call(AppApiService.getInstance()::support, "video_id", videoId);
        call(AppApiService.getInstance()::submitComment, "video_id", videoId, "content", "拍得真好");
        call(AppApiService.getInstance()::giveReward, "publish_user_id", authorId, "gift_id", "1", "video_id", videoId);
        call(AppApiService.getInstance()::masterFollow, "user_id", authorId);
        SPUtils.getInstance().put("access_token", mine);
        return server().userIdOf(token);
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads); it runs at least
     * once, so the screen's click guards (ButterKnife's debouncing) are open again afterwards. It fails after DEADLINE.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + DEADLINE;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen the intent names and waits until one of its texts contains the expected one. */
    public static Activity openAndAwaitText(Intent intent, String expected) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        try {
            TestBackend.await(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(expected)));
        } catch (AssertionError e) {
            throw new AssertionError(type.getSimpleName() + " shows no \"" + expected + "\": " + texts(activity.getWindow().getDecorView()));
        }
        return activity;
    }

    /** Waits until one of the view's texts is the expected one. */
    public static void awaitText(View view, String expected) {
        try {
            await(() -> texts(view).contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + expected + "\" in " + texts(view));
        }
    }

    /** The activity's fragment of the type, or a child fragment of one of its fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Waits for a showing dialog one of whose texts contains the expected one, and returns it. */
    public static Dialog awaitDialog(String expected) {
        Dialog[] found = new Dialog[1];
        try {
            await(() -> {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(expected))) {
                        found[0] = dialog;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no dialog shows \"" + expected + "\"");
        }
        return found[0];
    }

    /** A new user (its token and user_id set) enters the room through the gate; waits until the room's chat has the user. */
    public static VideoPlayerActivity enterAsNewUser(String roomId) {
        clearSettings();
        hostBoundServices();
        BackendServer s = server();
        String token = s.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        SPUtils.getInstance().put("user_id", s.userIdOf(token));
        Application app = RuntimeEnvironment.getApplication();
        JsToJumpUtil.getInstance().JsTo("aomy://app/enter_room?room_id=" + roomId, app, "", true);
        Intent gate = shadowOf(app).getNextStartedActivity();
        lastRoom = Robolectric.buildActivity(VideoPlayerActivity.class, enterRoom(gate)).setup();
        await(() -> s.chatMembers(roomId).contains(s.userIdOf(token)));
        return lastRoom.get();
    }

    /** Closes the room screen enterAsNewUser opened (its socket and its subscriptions go with it). */
    public static void leaveRoom() {
        if (lastRoom != null && !lastRoom.get().isDestroyed()) {
            lastRoom.pause().stop().destroy();
        }
        lastRoom = null;
    }

    /** The first view of the type under root (root itself included), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the shown view whose text is the given one, or its nearest clickable parent, as a finger would. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks the view, then runs what the click posted (ButterKnife takes clicks again only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Makes one of the app's calls (AppApiService, as the stored login) with the given fields and waits for its answer. */
    public static <T> T call(BiConsumer<Map<String, Object>, Observer<T>> api, Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        List<T> answer = new ArrayList<>();
        api.accept(map, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T response) {
                answer.add(response);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        });
        await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** Waits for a showing dialog that holds the view and returns the view. */
    public static View inDialog(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Runs the room gate for the link and returns what it hands the player. */
    public static Intent enterRoom(Intent gate) {
        Robolectric.buildActivity(UmengLiveActivity.class, gate).setup();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Hands a push message (its JSON) to the app as the push SDK does: the registered push service is started with it
     * under "body", and the service it starts in turn (MyNotificationService) is run as the system would.
     */
    public static void deliverPush(String json) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(UmengNotificationService.class, new Intent(app, UmengNotificationService.class).putExtra("body", json))
                .create().startCommand(0, 1);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedService()) != null
                && next[0].getComponent().getClassName().equals(MyNotificationService.class.getName()));
        Robolectric.buildService(MyNotificationService.class, next[0]).create().startCommand(0, 1);
    }

    /** The notification shown last, or null. */
    public static Notification latestNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Taps the notification shown last (its click intent is sent); false when none is shown. */
    public static boolean tapNotification() throws PendingIntent.CanceledException {
        Notification notification = latestNotification();
        if (notification == null) {
            return false;
        }
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }


    /**
     * Sends a chat frame into the server's rooms as another user, in the protocol WsChatService speaks:
     * {@code frame} is "Mod/act {json args}", sent as {mod, act, api_v, args, sign:{token, user_id, version}}
     * in hex over a connection of that user's own (kept for the next frames). It waits until the server has
     * handled the frame (the answer to a ping sent after it) and returns the frames the user got since its
     * previous step.
     */
    public static List<String> as(BackendServer server, String userId, String frame) throws InterruptedException {
        return as(server, userId, frame, "");
    }

    /** As above, and waits until one of the frames the user got contains the expected text (what other users' acts send). */
    public static synchronized List<String> as(BackendServer server, String userId, String frame, String expected)
            throws InterruptedException {
        Other other = others.get(server.getPort() + ">" + userId);
        if (other == null || !other.isOpen()) {
            String token = server.tokenFor(userId);
            other = new Other(URI.create("ws://127.0.0.1:" + server.chatPort()), token);
            if (!other.connectBlocking()) {
                throw new IllegalStateException("no chat server");
            }
            others.put(server.getPort() + ">" + userId, other);
        }
        String[] parts = frame.trim().split("\\s+", 2);
        JsonObject json = new JsonObject();
        json.addProperty("mod", parts[0].substring(0, parts[0].indexOf('/')));
        json.addProperty("act", parts[0].substring(parts[0].indexOf('/') + 1));
        json.addProperty("api_v", "v2");
        json.add("args", parts.length > 1 ? new JsonParser().parse(parts[1]) : new JsonObject());
        JsonObject sign = new JsonObject();
        sign.addProperty("token", other.token);
        sign.addProperty("user_id", userId);
        sign.addProperty("version", "android_230");
        json.add("sign", sign);
        StringBuilder hex = new StringBuilder();
        for (byte b : json.toString().getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b));
        }
        long end = System.currentTimeMillis() + DEADLINE;
        synchronized (other.got) {
            int pongs = other.pongs;
            other.send(hex.toString());
            other.sendPing();
            while (other.pongs == pongs || !String.join("\n", other.got).contains(expected)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("user " + userId + " got no \"" + expected + "\" after " + frame + ": " + other.got);
                }
                other.got.wait(100);
            }
            List<String> got = new ArrayList<>(other.got);
            other.got.clear();
            return got;
        }
    }

    private static class Other extends WebSocketClient {
        final String token;
        final List<String> got = new ArrayList<>();
        /** the pongs received, guarded by got */
        int pongs;

        Other(URI uri, String token) {
            super(uri);
            this.token = token;
            // no pings of its own: a pong answers the ping 'as' sent
            setConnectionLostTimeout(0);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            synchronized (got) {
                got.add(message);
                got.notifyAll();
            }
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata f) {
            synchronized (got) {
                pongs++;
                got.notifyAll();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
