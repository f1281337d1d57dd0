/*
 * A single Robolectric test of buying VIP from VipCenterActivity with a new guest. First, with the
 * balance the guest starts with, buying the first plan shows the low balance tip in a dialog. Then
 * the balance is set to 1000 and the screen is opened again; the purchase goes through and an
 * expiry date appears. Finally, the purchase records and the spending details must both list the
 * one-month plan.
 */
package com.dallalio.live.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying VIP: short of beans the centre offers the wallet; a bought plan shows in the VIP records and the spending. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    private static void buyTheFirstPlan(Activity vip) {
        // Uses the first laid-out plan row, then confirms in the latest dialog.
        RecyclerView plans = vip.findViewById(R.id.recyclerview_pay);
        TestBackend.click(plans.getChildAt(0).findViewById(R.id.tv_vip_buy));
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
    }

    @Test
    public void shortOfBeansItOffersTheWalletAndABoughtPlanShowsInTheRecordsAndSpending() throws Exception {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class);

        buyTheFirstPlan(TestBackend.openAndAwaitText(open, "1个月"));
        TestBackend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Polls the latest dialog's tip text until it reads the low balance message.
            return "您的钻石不足，需要充值".contentEquals(((TextView) dialog.findViewById(R.id.tv_tips)).getText());
        });

        // Enough for the plan; a new screen is opened so the plans are loaded again.
        server.setBalance(token, 1000);
        Activity vip = TestBackend.openAndAwaitText(open, "1个月");
        buyTheFirstPlan(vip);
        // After a purchase, some text on the screen must end in "到期".
        TestBackend.await(() -> TestBackend.texts(vip.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("到期")));

        // The "buy" type selects the purchase records.
        TestBackend.openAndAwaitText(new Intent(vip, RechargeRecordActivity.class).putExtra("type", "buy"), "会员1个月");
        TestBackend.openAndAwaitText(new Intent(vip, ConsumerDetailsActivity.class), "购买会员1个月");
    }
}
