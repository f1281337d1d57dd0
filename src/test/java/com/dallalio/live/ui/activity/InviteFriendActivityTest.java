/*
 * Exercises inviting friends against the shared backend, with the gallery served from a temporary
 * folder and real bitmap drawing enabled. In the first test the screen's QR code, an app-link code
 * and a blank picture are saved into that gallery. Another user then scans them from the scanner's
 * album pick: a blank result, a missing image, the inviter's code and the link code each give
 * their own outcome. In the second test the slogan copied when sharing to a fake WeChat is found
 * at the next app start, and only once. Identities are switched through settings by signIn, which
 * creates a new user each time.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.TestGallery;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Invite friends: my code and its QR code, the slogan card, and a friend bound by scanning the code or by the copied slogan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFriendActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;
    private ClipboardManager clipboard;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        server.clearNotices();
        clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The gallery is read from the folder where the test saves its pictures; the picks below
        // expect ids 1, 2 and 3 to be the a_, b_ and c_ files in that order.
        TestGallery.install(folder.getRoot());
    }

    @Test
    public void aFriendScanningMyQrCodeIsBoundToMeAndAnAppLinkCodeOpensItsScreen() throws Exception {
        String inviterToken = signIn();
        String inviter = server.userIdOf(inviterToken);
        Activity invite = TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class),
                server.sloganOf(inviter));
        // The QR code as the invite screen shows it is saved as the first gallery picture.
        save(((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap(), "a_invite.png");
        // A 240-pixel code for an app link to user 10001's page is saved as the second picture.
        save(InviteFriendActivity.qrCode("aomy:///personal?user_id=10001", 240), "b_link.png");
        // An empty 80 by 80 picture holds no code, which yields the empty-result toast.
        save(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888), "c_blank.png");

        // A second new user does the scanning, so that this user becomes the friend bound to the
        // inviter.
        String friend = server.userIdOf(signIn());
        QrCodeActivity scan = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        pick(scan, 3);
        LoginActivityTest.awaitToast("扫描的结果为空");
        // Id 9 has no file in the gallery, so the scanner gets no image path.
        pick(scan, 9); // a picture the gallery no longer has
        LoginActivityTest.awaitToast("图片路径为空");
        pick(scan, 1);
        // Scanning the inviter's code shows a dialog with the inviter and a follow button.
        Dialog found = TestBackend.awaitDialog("游客" + inviter);
        assertTrue(TestBackend.texts(found.getWindow().getDecorView()).contains("关注"));
        // Scanning the link code closes the scanner and opens the linked page.
        pick(scan, 2);
        TestBackend.await(scan::isFinishing);
        // Intents with an action are skipped until the explicit start of the home page comes up;
        // if none comes up, page becomes null and the next line fails.
        Intent page;
        do {
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (page.getAction() != null);
        assertEquals(HomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10001", page.getStringExtra("user_id"));

        // Back as the inviter, the invite screen lists the friend bound by the scan.
        SPUtils.getInstance().put("access_token", inviterToken);
        TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class), "游客" + friend);
    }

    @Test
    public void theSloganCopiedFromTheCardFindsTheInviterOnceAtTheNextStart() throws Exception {
        String inviter = server.userIdOf(signIn());
        InviteFriendActivity invite = (InviteFriendActivity) TestBackend.openAndAwaitText(
                new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class), server.sloganOf(inviter));
        // A fake WeChat package with a launcher activity is installed so that the share card's 微信
        // entry has an app to open.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        TestBackend.click(invite.findViewById(R.id.tv_share));
        Dialog card = TestBackend.awaitDialog(server.sloganOf(inviter));
        TestBackend.tapText(card.getWindow().getDecorView(), "微信");
        // Sharing copies the slogan to the clipboard before opening WeChat.
        String slogan = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(slogan, slogan.contains(server.sloganOf(inviter)));
        assertEquals(launcher, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());

        // A new user starts the app; the splash and main screens read the copied slogan and show
        // the inviter found from it.
        signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.awaitDialog("游客" + inviter);
        // After the dialogs are cleared, a second splash start finds the slogan setting empty, so
        // the inviter is looked up only once.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("", SPUtils.getInstance().getString("slogan"));
    }

    /** Signs in a new user; returns the token. */
    private static String signIn() {
        TestBackend.signInNewUser("我");
        return SPUtils.getInstance().getString("access_token");
    }

    private void save(Bitmap bitmap, String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps 相册 and answers the pick with the gallery's n-th image, as the gallery app does. */
    private static void pick(QrCodeActivity scan, int n) {
        TestBackend.click(scan.findViewById(R.id.tv_bar_right));
        // The album button must start an ACTION_PICK request for a result, and that same request
        // is answered.
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + n)));
    }
}
