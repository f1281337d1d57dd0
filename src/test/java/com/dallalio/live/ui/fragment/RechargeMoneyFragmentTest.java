package com.dallalio.live.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.TestBackend;
import com.dallalio.live.ui.activity.MyNewWalletActivity;
import com.dallalio.live.ui.activity.RechargeRecordActivity;
import com.dallalio.standin.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The wallet's recharge: a tier, the agreement, the pay dialog, then PaymentHelper's order and the pay SDK's answer. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMoneyFragmentTest {
    private static final PayTask.Cashier UNPAID = PayTask.cashier;
    private BackendServer server;
    private String token;
    private MyNewWalletActivity wallet;

    @Before
    public void setUp() {
        TestBackend.clearSettings();
        server = TestBackend.server();
        token = server.newGuestToken();
        SPUtils.getInstance().put("access_token", token);
        wallet = Robolectric.buildActivity(MyNewWalletActivity.class).setup().get();
        TestBackend.await(() -> TestBackend.texts(page()).contains("￥6"));
    }

    @After
    public void tearDown() {
        PayTask.cashier = UNPAID;
    }

    private View page() {
        return wallet.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Pays for the chosen tier with the pay dialog's button. */
    private void pay(int payButton) {
        TestBackend.click(page().findViewById(R.id.tv_chongzhi));
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(payButton));
    }

    @Test
    public void aRechargeCreatesAnOrderThatEndsUnpaidWithTheBalanceUnchanged() {
        TestBackend.tapText(page(), "￥6");
        pay(R.id.ll_alipay);
        TestBackend.await(() -> "支付宝支付未完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        pay(R.id.ll_wxpay);
        TestBackend.await(() -> "微信支付未完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(100, server.balanceOf(token));
    }

    @Test
    public void paidByATestCashierTheOrderIsCreditedAndTheNewBalanceReachesTheWalletAndItsRecords() throws Exception {
        PayTask.cashier = RechargeMoneyFragmentTest::payWithNotice;
        TestBackend.tapText(page(), "￥6");
        pay(R.id.ll_alipay);
        TextView balance = page().findViewById(R.id.text_money);
        TestBackend.await(() -> "160".contentEquals(balance.getText()));
        assertEquals(160, server.balanceOf(token));
        assertEquals("160", SPUtils.getInstance().getString("bean"));
        TestBackend.openAndAwaitText(new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class)
                .putExtra("type", "recharge"), "充值 60");
    }

    @Test
    public void payingNeedsATierAndTheAgreement() {
        TestBackend.click(page().findViewById(R.id.tv_chongzhi));
        assertEquals("请选择您要充值的金额", ShadowToast.getTextOfLatestToast().toString());

        TestBackend.tapText(page(), "￥6");
        TestBackend.click(page().findViewById(R.id.checkbox));
        TestBackend.click(page().findViewById(R.id.tv_chongzhi));
        assertEquals("您未同意充值消费协议", ShadowToast.getTextOfLatestToast().toString());
    }

    /** Pays as the pay provider would: sends the order's payment notice to the notify_url the order names. */
    private static Map<String, String> payWithNotice(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        String tradeNo = new Gson().fromJson(fields.get("biz_content"), JsonObject.class).get("out_trade_no").getAsString();
        try {
            HttpURLConnection notice = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            notice.setRequestMethod("POST");
            notice.setDoOutput(true);
            try (OutputStream out = notice.getOutputStream()) {
                out.write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, notice.getResponseCode());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Collections.singletonMap("resultStatus", "9000");
    }
}
