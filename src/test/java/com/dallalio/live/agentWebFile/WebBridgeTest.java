/*
 * Opens in-app web links through JsToJumpUtil, builds the web screen the link started, then calls
 * the page's bridge object directly, as a script would, checking what each call reaches. The calls
 * covered are user and version JSON, the quick-recharge dialog, link jumps, file pickers with the
 * upload that follows, and an outside app launch. open picks which of the two web activities to
 * build from the started intent, and bridge fetches the object the screen's WebView holds under
 * WebViewJavascriptBridge. setUp signs in a new user, so the user_id setting is filled before any
 * page opens and getUser has a nickname to return.
 */
package com.dallalio.live.agentWebFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.ui.activity.AgnetWebViewActivity;
import com.dallalio.live.ui.activity.MyNewWalletActivity;
import com.dallalio.live.ui.activity.NoTitleAgnetWebViewActivity;
import com.dallalio.standin.BackendServer;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.dallalio.live.view.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

/**
 * The in-app web pages: the web screens load the link in JsbridgeWebFragment, and the bridge the page's script calls
 * (Robolectric's WebView runs no script, so the calls are made here as the script makes them) reaches its targets.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.signInNewUser("小明");
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the link as the app does (JsToJumpUtil) and returns the web screen. */
    private FragmentActivity open(String url, String title) {
        // Started from the application rather than an activity, so the started intent is read back
        // from the application's shadow.
        JsToJumpUtil.getInstance().JsTo(url, app, title, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> type = AgnetWebViewActivity.class.getName().equals(intent.getComponent().getClassName())
                ? AgnetWebViewActivity.class : NoTitleAgnetWebViewActivity.class;
        // setup runs create, start and resume, which is when the fragment loads the link.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static JsbridgeWebFragment.AndroidInterface bridge(Activity activity) {
        // The object registered under that name; the cast expects the fragment's AndroidInterface.
        return (JsbridgeWebFragment.AndroidInterface) shadowOf(webView(activity)).getJavascriptInterface("WebViewJavascriptBridge");
    }

    @Test
    public void theWebScreensLoadTheLinkAndTheTaskPageGetsTheUsersId() {
        // The level page is given the user's id in its uid parameter.
        String level = server.getBaseUrl() + "h5/level?uid=" + SPUtils.getInstance().getString("user_id");
        Activity page = open(level, "我的等级");
        assertEquals(level, shadowOf(webView(page)).getLastLoadedUrl());
        // The title passed to open shows among the screen's texts.
        assertTrue(TestBackend.texts(page.getWindow().getDecorView()).contains("我的等级"));

        // With the title my_task the link opens the screen without a title bar, and the task
        // page's url is loaded with user_id appended.
        Activity task = open(server.getBaseUrl() + "h5/task_center", "my_task");
        assertEquals(NoTitleAgnetWebViewActivity.class, task.getClass());
        assertEquals(server.getBaseUrl() + "h5/task_center?user_id=" + SPUtils.getInstance().getString("user_id"),
                shadowOf(webView(task)).getLastLoadedUrl());
    }

    @Test
    public void getUserAndGetVersionAnswerTheSignedInUserAndTheAppVersion() throws Exception {
        Activity page = open(server.getBaseUrl() + "h5/about", "");
        JsbridgeWebFragment.AndroidInterface bridge = bridge(page);
        JSONObject user = new JSONObject(bridge.getUser());
        assertEquals(SPUtils.getInstance().getString("user_id"), user.getString("user_id"));
        assertEquals("小明", user.getString("nickname"));
        JSONObject version = new JSONObject(bridge.getVersion());
        assertEquals("230", version.getString("vcode"));
        assertEquals("2.3.0", version.getString("version"));
        // a page elsewhere, reached from the app's page, gets no user; its script calls on the bridge's own thread
        webView(page).loadUrl("https://elsewhere.example/");
        // FutureTask runs the call on another thread and still hands back its result or exception
        // through get.
        FutureTask<String> elsewhere = new FutureTask<>(bridge::getUser);
        new Thread(elsewhere).start();
        // Waits until the call has finished, so get returns at once.
        TestBackend.await(elsewhere::isDone);
        assertEquals("{}", elsewhere.get());
    }

    @Test
    public void rechargeOrdersThroughTheQuickRechargeDialogAndGoToOpensTheLink() {
        FragmentActivity page = open(server.getBaseUrl() + "h5/task_center", "");
        bridge(page).recharge();
        // recharge posts its work to the main looper; idling runs it, so the dialog fragment is
        // added before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment recharge = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShortcutRechargeDialogFragment");
        View dialog = recharge.getDialog().getWindow().getDecorView();
        // Prices arrive from the server, so the test waits for the 6 price before tapping it.
        TestBackend.await(() -> TestBackend.texts(dialog).contains("￥6"));
        TestBackend.tapText(dialog, "￥6");
        // Chooses the ll_alipay payment option and pays; the flow ends on the toast text awaited
        // next.
        TestBackend.click(dialog.findViewById(R.id.ll_alipay));
        TestBackend.click(dialog.findViewById(R.id.tv_pay));
        TestBackend.await(() -> "支付宝支付未完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // goTo takes a JSON object whose url field is the link to open; this one opens the wallet.
        bridge(page).goTo("{\"url\":\"aomy:///recharge\"}");
        assertEquals(MyNewWalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Text that isn't JSON starts nothing.
        bridge(page).goTo("not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void uploadFileOpensThePickerOfItsTypeAndAPickedFileStartsTheUpload() throws Exception {
        FragmentActivity page = open(server.getBaseUrl() + "h5/creative", "");
        // The type field picks the picker and _callbackId names the upload in the callback the
        // page gets.
        bridge(page).uploadFile("{\"type\":\"videos\",\"ticket_type\":\"video\",\"_callbackId\":\"cover\"}");
        Intent videoPicker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(VideoPickActivity.class.getName(), videoPicker.getComponent().getClassName());
        // A cancelled pick shows no dialog, so no upload starts.
        shadowOf(page).receiveResult(videoPicker, Activity.RESULT_CANCELED, null);
        assertTrue("a cancelled pick uploads nothing", ShadowDialog.getShownDialogs().isEmpty());

        bridge(page).uploadFile("{\"type\":\"images\",\"ticket_type\":\"image\",\"_callbackId\":\"cover\"}");
        Intent imagePicker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickActivity.class.getName(), imagePicker.getComponent().getClassName());
        // Image picks are limited to one file.
        assertEquals(1, imagePicker.getIntExtra("MaxNumber", 0));
        ImageFile picked = new ImageFile();
        // A small temporary png stands in the picker's result list under the ResultPickImage
        // extra.
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        picked.setPath(cover.getPath());
        ArrayList<ImageFile> list = new ArrayList<>();
        list.add(picked);
        shadowOf(page).receiveResult(imagePicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", list));
        // The cancelled pick showed no dialog, so the first shown is the upload's progress dialog.
        SweetAlertDialog uploading = (SweetAlertDialog) ShadowDialog.getShownDialogs().get(0);
        // The dialog closes when the upload ends; only then is the callback script evaluated.
        TestBackend.await(() -> !uploading.isShowing());
        String callback = shadowOf(webView(page)).getLastEvaluatedJavascript();
        // The callback carries the _callbackId given above and a JSON body whose fileUrl is an
        // http address.
        assertTrue(callback, String.valueOf(callback).startsWith("javascript:uploadFileCallback('cover','{\"fileUrl\":\"http"));
    }

    @Test
    public void openWxAppAsksWeChatWhichIsNotInstalledSoNothingOpens() {
        FragmentActivity page = open(server.getBaseUrl() + "h5/about", "");
        // The JSON names the app's user name, path and type; no activity is started and the web
        // page stays shown.
        bridge(page).openWxAPP("{\"userName\":\"gh_0123456789ab\",\"path\":\"pages/index\",\"miniProgramType\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(page.findViewById(R.id.webView).isShown());
    }
}
