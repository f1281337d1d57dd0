/*
 * Checks that an anchor can remove a room manager. As user 10002 it first sends Live/sendControl
 * through TestBackend.as to make 10005 a manager of room 2. It then logs in as 10002 by writing
 * settings, opens ManageListActivity, confirms removal of the first row, and checks both that the
 * name leaves the screen and that the manager list from AppApiService no longer holds 10005.
 */
package com.dallalio.live.ui.activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.entity.response.bean.ManageListBean;
import com.dallalio.standin.BackendServer;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Room managers: the anchor removes a manager set in the room. */
@RunWith(RobolectricTestRunner.class)
public class ManageListActivityTest {

    @Test
    public void theAnchorRemovesAManagerAfterTheConfirmation() throws Exception {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        // The manager is set on the server before the screen opens, so the list shows that user
        // when it first loads.
        TestBackend.as(server, "10002", "Live/sendControl {\"room_id\":\"2\",\"target_id\":\"10005\"}");
        SPUtils.getInstance().put("access_token", server.tokenFor("10002"));
        SPUtils.getInstance().put("user_id", "10002");
        Activity managers = TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), ManageListActivity.class), "夜猫子");

        // The first row is the manager just added.
        TestBackend.click(((RecyclerView) managers.findViewById(R.id.rv_manage_list)).getChildAt(0));
        TestBackend.tapText(TestBackend.awaitDialog("移除房管夜猫子？").getWindow().getDecorView(), "移除");
        TestBackend.await(() -> !TestBackend.texts(managers.getWindow().getDecorView()).contains("夜猫子"));
        // Asked again through the app's API with the stored token, so the check sees the server's
        // list and not only what the screen removed.
        List<ManageListBean> left = TestBackend.<BaseResponse<List<ManageListBean>>>call(AppApiService.getInstance()::manageList).getData();
        assertFalse(left.stream().anyMatch(m -> m.getUser_id().equals("10005")));
    }
}
