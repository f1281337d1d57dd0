package com.dallalio.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.push.umeng.UmengLiveActivity;
import com.dallalio.live.service.RecordService;
import com.dallalio.standin.BackendServer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.server.url", server.getBaseUrl());
            System.setProperty("qiniu.upload.url", server.getBaseUrl() + "qiniu");
        }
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

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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

    /** Runs the room gate for the link and returns what it hands the player. */
    public static Intent enterRoom(Intent gate) {
        Robolectric.buildActivity(UmengLiveActivity.class, gate).setup();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

}
