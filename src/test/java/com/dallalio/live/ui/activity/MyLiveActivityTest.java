/*
 * Checks the anchor centre, MyLiveActivity, built afresh in setUp for a new signed-in user.
 * Choosing the second layout option stores LINEARLAYOUT in settings and changes the shown label.
 * The rank stealth toggle stores 1, and the hero rank then marks the user hidden. Confirming the
 * gift update stores gift version 2 and puts gift 5's frames under the app's inner file path.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.config.Constants;
import com.dallalio.live.entity.response.bean.HeroesRankBean;
import com.dallalio.live.view.CommonDialog;
import com.dallalio.standin.StandinGifts;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The anchor centre: the live list's layout, hiding from the ranks, and updating the gift resources. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveActivityTest {
    /**
     * Rebuilt in setUp for every test, so choices made in one test do not carry over.
     */
    private MyLiveActivity centre;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        TestBackend.server();
        TestBackend.signInNewUser("主播乙");
        centre = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
    }

    @Test
    public void theListLayoutChoiceIsStoredForTheLiveTab() {
        centre.findViewById(R.id.rv_liveList).performClick();
        // The first ListView in the dialog the click opened.
        ListView items = TestBackend.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Clicks position 1 with id 1, the second option in the list.
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertEquals("LINEARLAYOUT", SPUtils.getInstance().getString("switchmode"));
        assertEquals("大窗", TestBackend.texts(centre.findViewById(R.id.text_liveType)).get(0));
    }

    @Test
    public void rankStealthHidesTheUserInTheRanks() {
        String me = SPUtils.getInstance().getString("user_id");
        // Giving 50 to 10001 puts this user into the hero rank, so the row looked up below exists.
        StandinGifts.give(TestBackend.server(), me, "10001", 50);
        centre.findViewById(R.id.tb_list_invisible).performClick();
        TestBackend.await(() -> "1".equals(SPUtils.getInstance().getString("rank_stealth")));

        BaseResponse<HeroesRankBean> rank = TestBackend.call(AppApiService.getInstance()::getHeroesRank, "type", "all");
        // findFirst().get() throws if the user has no row, failing the test there.
        assertEquals("0", rank.getData().getList().stream().filter(row -> row.getUser_id().equals(me)).findFirst().get().getIs_show());
    }

    @Test
    public void giftResourcesAreDownloadedAndUnzippedAfterConfirming() {
        centre.findViewById(R.id.rv_updateGift).performClick();
        // A one-slot array lets the lambda hand back the dialog it saw, since captured locals must
        // be effectively final.
        Dialog[] found = new Dialog[1];
        // instanceof is false on null, so the wait also covers the time before any dialog is
        // shown.
        TestBackend.await(() -> (found[0] = ShadowDialog.getLatestDialog()) instanceof CommonDialog);
        ((CommonDialog) found[0]).mTxtSure.performClick();
        TestBackend.await(() -> "更新完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", SPUtils.getInstance().getString("gift_version"));
        String livegift = Constants.getInstance().innerFilePath(RuntimeEnvironment.getApplication().getPackageName()) + "/gift/livegift/";
        // The first frame of gift 5 must be an unzipped file under the livegift folder.
        assertTrue(new File(livegift + "5/frame_01.png").isFile());
    }
}
