/*
 * Starts MainActivity in Robolectric with only a guest token stored and checks what its shell
 * does. One test covers the login gate on tab 3, another the update dialog that follows the first
 * dialog at start-up, and another the gift rows synced into GiftResourcesManager and then
 * downloaded by GiftService. The started service is driven by hand from the intent Robolectric
 * recorded, and the test then waits on the database rows and the files on disk.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.db.GiftResources;
import com.dallalio.db.GiftResourcesManager;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.service.GiftService;
import com.dallalio.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The main screen's shell: the tab bar with its login gate, and its start-up calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        server.clearNotices();
        app = RuntimeEnvironment.getApplication();
        // A token but no user_id, so the first tap on tab 3 counts as logged out.
        SPUtils.getInstance().put("access_token", server.newGuestToken());
    }

    @Test
    public void theMessageTabSendsALoggedOutUserToLoginAndOpensForALoggedInOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, tab 3 starts LoginActivity and the current tab stays 0.
        main.mTabHost.getTabWidget().getChildAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, main.mTabHost.getCurrentTab());

        // Writing user_id and nickname is enough to pass the gate; the guest token stays the same.
        SPUtils.getInstance().put("user_id", "20001");
        SPUtils.getInstance().put("nickname", "游客20001");
        main.mTabHost.getTabWidget().getChildAt(3).performClick();
        assertEquals(3, main.mTabHost.getCurrentTab());
        main.mTabHost.getTabWidget().getChildAt(1).performClick();
        assertEquals(1, main.mTabHost.getCurrentTab());
    }

    @Test
    public void aNewerPackageIsOfferedInTheUpdateDialogAfterThePrivacyNotice() {
        // The server advertises version 2.3.1, which the update dialog is expected to show as
        // V2.3.1.
        server.setLatestPackage("231", "2.3.1", "修复问题", server.getBaseUrl() + "h5/download");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SPUtils.getInstance().put("isOpenApp", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first dialog with text_sure is dismissed by its confirm button; only after that can
        // the update dialog become the latest one.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick();

        TestBackend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Waits for the text rather than the dialog alone, since the latest dialog may still
            // be the one just confirmed.
            return dialog.isShowing() && TestBackend.texts(dialog.getWindow().getDecorView()).contains("V2.3.1");
        });
    }

    @Test
    public void giftResourcesAreSyncedIntoTheLocalStoreAndDownloadedByTheGiftService() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until exactly two gift rows are in the local store.
        TestBackend.await(() -> GiftResourcesManager.getInstance().queryGiftResourcesAll(app).size() == 2);
        // Robolectric records started services without running them, so the recorded intent is
        // used to create and start GiftService below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GiftService.class.getName(), service.getComponent().getClassName());

        // Passes flags 0 and start id 1 to onStartCommand.
        Robolectric.buildService(GiftService.class, service).create().startCommand(0, 1);
        TestBackend.await(() -> {
            for (GiftResources row : GiftResourcesManager.getInstance().queryGiftResourcesAll(app)) {
                // The wait ends only once every row has reached status 2.
                if (row.getStatus() != 2) {
                    return false;
                }
            }
            return true;
        });
        List<GiftResources> rows = GiftResourcesManager.getInstance().queryGiftResourcesAll(app);
        for (GiftResources row : rows) {
            File frames = new File(app.getFilesDir(), "gift/livegift/" + row.getGift_id());
            // list() returns null when the path is not a directory, so a missing folder fails here
            // and does not throw.
            assertTrue(frames + " holds the gift's frames", frames.list() != null && frames.list().length > 0);
        }
    }
}
