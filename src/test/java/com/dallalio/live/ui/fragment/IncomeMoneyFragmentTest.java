package com.dallalio.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.ui.activity.MyNewWalletActivity;
import com.dallalio.live.ui.activity.SettlementRecordsActivity;
import com.dallalio.standin.BackendServer;
import com.dallalio.standin.StandinGifts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet's earnings: what the user received, its detail rows, and withdrawing it with the settlement records. */
@RunWith(RobolectricTestRunner.class)
public class IncomeMoneyFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        String token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        StandinGifts.give(server, "10004", server.userIdOf(token), 30);
    }

    /** The earnings page of a newly opened wallet, once its figures arrived. */
    private View earnings(String balance) {
        MyNewWalletActivity wallet = Robolectric.buildActivity(MyNewWalletActivity.class).setup().get();
        View page = wallet.getSupportFragmentManager().getFragments().get(1).getView();
        TestBackend.await(() -> balance.contentEquals(((TextView) page.findViewById(R.id.yue_guzi)).getText()));
        return page;
    }

    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aGiftReceivedShowsInTheTotalsAndInTheLiveIncomeDetails() throws Exception {
        View page = earnings("30");
        assertEquals("30", ((TextView) page.findViewById(R.id.count_guzi)).getText().toString());
        assertEquals("30", ((TextView) page.findViewById(R.id.tv_live_income_guzi)).getText().toString());

        TestBackend.click(page.findViewById(R.id.rv_live_income_guzi));
        Intent details = nextStarted();
        assertEquals("live", details.getStringExtra("type"));
        TestBackend.openAndAwaitText(details, "路人甲 送出礼物");
    }

    @Test
    public void aWithdrawalIsRefusedAboveTheBalanceThenLowersItAndShowsInTheSettlementRecords() throws Exception {
        TestBackend.click(earnings("30").findViewById(R.id.rv_other_guzijiesuan));
        Activity withdraw = TestBackend.openAndAwaitText(nextStarted(), "未绑定提现账号");
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) withdraw.findViewById(R.id.et_card_name)).setText("张三");
        TestBackend.click(withdraw.findViewById(R.id.btn_bind_account));
        TestBackend.await(() -> TestBackend.texts(withdraw.getWindow().getDecorView()).contains("提现到支付宝：张三 13800000000"));

        EditText amount = withdraw.findViewById(R.id.et_withdraw_amount);
        amount.setText("31");
        TestBackend.click(withdraw.findViewById(R.id.btn_withdraw));
        TestBackend.await(() -> "可提现收益不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        amount.setText("20");
        TestBackend.click(withdraw.findViewById(R.id.btn_withdraw));
        TestBackend.await(withdraw::isFinishing);

        assertEquals("20", ((TextView) earnings("10").findViewById(R.id.freeze_guzi)).getText().toString());
        Activity records = TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), SettlementRecordsActivity.class), "+ ¥2.00");
        RecyclerView rows = records.findViewById(R.id.rv_settlement_records);
        assertTrue("the month's sticky header sits above its first row", rows.getChildAt(0).getTop() > 0);
    }
}
