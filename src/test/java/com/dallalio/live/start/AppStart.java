package com.dallalio.live.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.ContentUris;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dallalio.live.TestBackend;
import com.dallalio.live.TestGallery;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher activity under
 * Robolectric and follows a steps file, printing after each step the foreground activity, the texts on
 * screen (and on a showing popup or dialog) and any new toast. Steps act on a showing popup first, then on a
 * showing dialog, then on the screen. Steps, one a line ('#' starts a comment):
 * <pre>
 *   tap id:NAME | tap text:TEXT       click the view with that id name, or whose text is TEXT (a list's row: its item)
 *   type id:NAME TEXT                 put TEXT into that field ("sms:PHONE": the last SMS code sent to PHONE)
 *   back                              press the back key (its key event goes to the popup, dialog or screen)
 *   allow                             grant the permissions the app declares, as a user who allows them
 *   wait SECONDS                      let time pass (timers, network)
 *   push JSON                         hand the app a push message as the push SDK does
 *   tap notification                  tap the notification shown last
 *   js METHOD [ARG]                   call the shown page's JS bridge as its script would (the WebView runs no script)
 *   pick NAME                         answer the gallery pick the app asked another app for with its image NAME
 *   as USER_ID Mod/act {json}          send a chat frame into the rooms as another user (TestBackend.as)
 * </pre>
 * System properties: steps (file), png (where to save the last screen, default target/last-screen.png),
 * backend=off (start with no backend, to see the unreachable-server path), gallery (a folder whose images and
 * videos the device's gallery holds, see TestGallery; without it the gallery is an empty folder of the run's own).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** the intents of the started activities that were started for a result */
    private final Map<Activity, Intent> forResult = new HashMap<>();
    /** the last request for a result that went to an app outside this one (a gallery pick), and who asked */
    private Intent outsideRequest;
    private Activity outsideRequester;
    private Toast lastToast;
    private BackendServer server;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        TestBackend.hostBoundServices();
        // a device always has its media store: without -Dgallery it is empty
        TestGallery.install(System.getProperty("gallery") != null ? new File(System.getProperty("gallery"))
                : Files.createTempDirectory(Files.createDirectories(Paths.get("target")), "gallery").toFile());
        server = new BackendServer();
        if (!"off".equals(System.getProperty("backend"))) {
            server.start(0);
            System.setProperty("api.server.url", server.getBaseUrl());
            System.setProperty("qiniu.upload.url", server.getBaseUrl() + "qiniu");
            System.setProperty("poi.search.url", server.getBaseUrl() + "v3/place/text");
        } else {
            System.setProperty("api.server.url", "http://127.0.0.1:9/");
            System.setProperty("poi.search.url", "http://127.0.0.1:9/v3/place/text");
        }
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            start(launch);
            settle(2);
            report("start");
            String steps = System.getProperty("steps");
            if (steps != null && !steps.isEmpty()) {
                for (String raw : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
                    String line = raw.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    step(line);
                    report(line);
                }
            }
            savePng(System.getProperty("png", "target/last-screen.png"));
        } finally {
            server.stop();
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // the screen underneath is paused and stopped, as the system does; it restarts when the new one finishes
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "tap":
                if (line.equals("tap notification")) {
                    if (!TestBackend.tapNotification()) {
                        System.out.println("!! no notification shown");
                    }
                    settle(1);
                    break;
                }
                View view = find(parts[1] + (parts.length > 2 ? " " + parts[2] : ""));
                if (view == null) {
                    System.out.println("!! no view " + line.substring(4));
                } else if (!view.performClick() && !(view instanceof Checkable) && !itemClick(view)) {
                    System.out.println("!! " + line.substring(4) + " has no click listener");
                }
                settle(1);
                break;
            case "type":
                View field = find(parts[1]);
                String text = parts.length > 2 ? parts[2] : "";
                if (text.startsWith("sms:")) {
                    text = String.valueOf(server.lastSmsCode(text.substring(4)));
                }
                if (field instanceof EditText) {
                    ((EditText) field).setText(text);
                } else {
                    System.out.println("!! no field " + parts[1]);
                }
                settle(0);
                break;
            case "back":
                // the device's back key: its key events go to the top window (a popup, a dialog or the screen)
                View top = root();
                if (top != null) {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                settle(1);
                break;
            case "allow":
                String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                        RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
                break;
            case "wait":
                settle(Double.parseDouble(parts[1]));
                break;
            case "js":
                callBridge(parts[1], parts.length > 2 ? parts[2] : null);
                settle(1);
                break;
            case "push":
                TestBackend.deliverPush(line.substring(4).trim());
                settle(1);
                break;
            case "pick":
                // the device's gallery app hands back the image of that name, as a user picking it there
                Uri picked = null;
                try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, null, null)) {
                    while (c != null && c.moveToNext()) {
                        picked = new File(c.getString(1)).getName().equals(parts[1])
                                ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) : picked;
                    }
                }
                if (picked == null || outsideRequest == null) {
                    System.out.println("!! nothing to pick " + parts[1] + " for");
                } else {
                    shadowOf(outsideRequester).receiveResult(outsideRequest, Activity.RESULT_OK, new Intent().setData(picked));
                    outsideRequest = null;
                }
                settle(1);
                break;
            case "as":
                for (String frame : TestBackend.as(server, parts[1], parts.length > 2 ? parts[2] : "")) {
                    System.out.println("   " + parts[1] + " got: " + frame);
                }
                settle(1);
                break;
            default:
                System.out.println("!! unknown step " + line);
        }
    }

    /** Calls a method of the bridge object the shown web page registers (WebViewJavascriptBridge), as the page's script would. */
    private void callBridge(String method, String arg) throws Exception {
        List<View> webViews = new ArrayList<>();
        collect(root(), view -> view instanceof WebView, webViews);
        Object bridge = webViews.isEmpty() ? null : shadowOf((WebView) webViews.get(0)).getJavascriptInterface("WebViewJavascriptBridge");
        if (bridge == null) {
            System.out.println("!! no page with a bridge");
            return;
        }
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == (arg == null ? 0 : 1)) {
                Object answer = arg == null ? m.invoke(bridge) : m.invoke(bridge, arg);
                if (answer != null) {
                    System.out.println("   js answer: " + answer);
                }
                return;
            }
        }
        System.out.println("!! the bridge has no " + method);
    }

    /** Runs the main looper for the given seconds of app time, starting activities as they are started. */
    private void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000) + 300;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ShadowActivity.IntentForResult request = stack.isEmpty() ? null
                        : shadowOf(stack.peek().get()).peekNextStartedActivityForResult();
                boolean wantsResult = request != null && request.intent.filterEquals(next);
                if (wantsResult) {
                    shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                }
                if (next.getComponent() == null) {
                    System.out.println("-- intent outside the app: " + next);
                    if (wantsResult && (Intent.ACTION_PICK.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction()))) {
                        outsideRequest = next;
                        outsideRequester = stack.peek().get();
                    }
                    continue;
                }
                start(next);
                if (wantsResult) {
                    forResult.put(stack.peek().get(), next);
                }
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (!stack.isEmpty()) {
                    Intent request = forResult.remove(done);
                    if (request != null) {
                        shadowOf(stack.peek().get()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    stack.peek().restart().resume();
                }
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The foreground activity's showing dialog shown last (a dialog opened over another and closed again uncovers
     * that one), or null.
     */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (shown.get(i).isShowing() && !stack.isEmpty() && context == stack.peek().get()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The latest popup window, when it shows over the foreground activity, or null. */
    private PopupWindow topPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing() || popup.getContentView() == null) {
            return null;
        }
        Context context = popup.getContentView().getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !stack.isEmpty() && context == stack.peek().get() ? popup : null;
    }

    private View root() {
        PopupWindow popup = topPopup();
        if (popup != null) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
    }

    private View find(String target) {
        View root = root();
        if (root == null) {
            return null;
        }
        if (target.startsWith("id:")) {
            int id = root.getResources().getIdentifier(target.substring(3), "id", root.getContext().getPackageName());
            List<View> found = new ArrayList<>();
            collect(root, view -> view.getId() == id, found);
            for (View view : found) {
                if (view.hasOnClickListeners()) {
                    return view;
                }
            }
            return found.isEmpty() ? null : clickable(found.get(0));
        }
        String text = target.startsWith("text:") ? target.substring(5) : target;
        List<View> found = new ArrayList<>();
        collect(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()), found);
        return found.isEmpty() ? null : clickable(found.get(0));
    }

    /** A view inside a list or grid (AdapterView) is tapped as its item. */
    private static boolean itemClick(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? view : v;
    }

    private interface Match {
        boolean test(View view);
    }

    private static void collect(View view, Match match, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), match, out);
            }
        }
    }

    private void report(String step) {
        System.out.println("== " + step);
        System.out.println("   activity: " + (stack.isEmpty() ? "(none)" : stack.peek().get().getClass().getSimpleName()));
        PopupWindow popup = topPopup();
        if (popup != null) {
            System.out.println("   popup:    " + texts(popup.getContentView().getRootView()));
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("   dialog:   " + texts(dialog.getWindow().getDecorView()));
        }
        if (!stack.isEmpty()) {
            System.out.println("   texts:    " + texts(stack.peek().get().getWindow().getDecorView()));
            List<View> pages = new ArrayList<>();
            collect(stack.peek().get().getWindow().getDecorView(), view -> view instanceof WebView, pages);
            for (View page : pages) {
                System.out.println("   page:     " + shadowOf((WebView) page).getLastLoadedUrl());
            }
        }
        Notification notification = TestBackend.latestNotification();
        if (notification != null) {
            System.out.println("   notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getString(Notification.EXTRA_TEXT) + " (channel " + notification.getChannelId() + ")");
        }
        // a toast of its own view (blankj's ToastUtils) shows the texts of that view
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("   toast:    " + (text == null && toast.getView() != null ? String.join(" ", texts(toast.getView())) : text));
            lastToast = toast;
        }
    }

    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, view -> view instanceof TextView && ((TextView) view).getText().length() > 0, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        return texts;
    }

    private void savePng(String path) {
        View root = root();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("   screen saved to " + path);
        } catch (Exception | LinkageError e) {
            System.out.println("   no screen image: " + e);
        }
    }
}
