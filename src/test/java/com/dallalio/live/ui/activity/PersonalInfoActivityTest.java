/*
 * Covers the profile editor against the test server, using a guest account whose user id is stored
 * next to its token. A child screen is run by taking the intent the profile started, building that
 * activity from it, and passing its result code and intent back with receiveResult. runForResult
 * and handBack do this in that order and share the captured intent through a field. The avatar
 * test needs a real decodable image, so it writes one with ImageIO and the class runs under native
 * graphics for the cropper.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.TestGallery;
import com.dallalio.standin.BackendServer;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.yalantis.ucrop.UCropActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Editing the profile: the nickname (once a week) and the sign, and a picked, cropped and uploaded avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;
    private Application app;
    /**
     * Set by runForResult and read by handBack, so each handBack pairs with the runForResult
     * called just before it.
     */
    private Intent started;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        // The user id is the one the server gives this token, so the profile's saves and reloads
        // use the same account.
        SPUtils.getInstance().put("user_id", server.userIdOf(token));
    }

    /** Runs the screen PersonalInfoActivity started for a result and hands that result back. */
    private Activity runForResult(Class<? extends Activity> type) {
        started = shadowOf(app).getNextStartedActivity();
        // Fails at once if the profile opened a different screen than expected.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private void handBack(PersonalInfoActivity personal, Activity child) {
        // The child must have set its result and finished before that result is read.
        TestBackend.await(child::isFinishing);
        shadowOf(personal).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void theSecretGenderIsStoredAndLeavesTheBirthdayAlone() {
        // Starting from "1" makes the change to "0" observable.
        SPUtils.getInstance().put("gender", "1");
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        personal.findViewById(R.id.rv_sex).performClick();
        ListView items = TestBackend.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Position 2 of the gender dialog's list is the choice stored as "0".
        items.performItemClick(items.getChildAt(2), 2, 2);
        TestBackend.await(() -> SPUtils.getInstance().getString("gender").equals("0"));
        // The birthday stays empty, so choosing this gender writes nothing there.
        assertEquals("", SPUtils.getInstance().getString("birthday"));
    }

    @Test
    public void theNicknameAndSignAreSavedAndTheNicknameOnlyOnceAWeek() throws Exception {
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        personal.findViewById(R.id.rv_mine_nickname).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        ReviseUserInfoActivity revise = Robolectric.buildActivity(ReviseUserInfoActivity.class, started).setup().get();
        ((EditText) revise.findViewById(R.id.et_content)).setText("新昵称");
        revise.findViewById(R.id.tv_save).performClick();
        TestBackend.await(revise::isFinishing);
        // The nickname editor's result is passed back by hand before tv_name is checked.
        shadowOf(personal).receiveResult(started, shadowOf(revise).getResultCode(), shadowOf(revise).getResultIntent());
        assertEquals("新昵称", ((TextView) personal.findViewById(R.id.tv_name)).getText().toString());

        personal.findViewById(R.id.rv_sign).performClick();
        ReviseUserInfoActivity sign = Robolectric.buildActivity(ReviseUserInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) sign.findViewById(R.id.et_content)).setText("你好");
        sign.findViewById(R.id.tv_save).performClick();
        // The sign editor's result is not handed back; the reopened screen below must show the
        // sign from the server.
        TestBackend.await(sign::isFinishing);

        // A new profile screen is awaited until the saved nickname appears, so both values are
        // checked after reloading.
        PersonalInfoActivity reopened = (PersonalInfoActivity) TestBackend.openAndAwaitText(new Intent(app, PersonalInfoActivity.class), "新昵称");
        assertEquals("你好", ((TextView) reopened.findViewById(R.id.tv_sign)).getText().toString());
        reopened.findViewById(R.id.rv_mine_nickname).performClick();
        // The second edit screen shows the notice about when the nickname may next change.
        ReviseUserInfoActivity again = (ReviseUserInfoActivity) TestBackend.openAndAwaitText(shadowOf(app).getNextStartedActivity(), "下次可修改昵称的时间");
        ((EditText) again.findViewById(R.id.et_content)).setText("再改一次");
        again.findViewById(R.id.tv_save).performClick();
        // Saving again within seven days is refused with a toast whose text starts with the limit
        // message.
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("昵称7天内只能修改一次"));
    }

    @Test
    public void aPickedAvatarIsCroppedUploadedAndServedBack() throws Exception {
        // A 120x90 image with one red pixel gives the picker and the cropper a real PNG to decode.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFF0000);
        ImageIO.write(image, "png", folder.newFile("photo.png"));
        TestGallery.install(folder.getRoot());
        // Permissions are granted up front so no permission prompt interrupts the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity personal = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        personal.findViewById(R.id.ib_set).performClick();
        Activity picker = runForResult(ImagePickActivity.class);
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        files.performItemClick(null, 0, 0);
        handBack(personal, picker);

        Activity crop = runForResult(UCropActivity.class);
        // The crop menu click is repeated on every poll until the cropper finishes, so a click
        // that does not finish it yet is simply tried again.
        TestBackend.await(() -> {
            shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
            return crop.isFinishing();
        });
        // The cropped file is located from the cropper's result before that result is passed on;
        // its bytes are what the server must serve back.
        File cropped = new File(com.yalantis.ucrop.UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());
        handBack(personal, crop);

        // Upload completion is seen only through this toast.
        TestBackend.await(() -> "图片上传成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String avatar = SPUtils.getInstance().getString("avatar");
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }
}
