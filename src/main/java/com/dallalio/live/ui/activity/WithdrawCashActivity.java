/*
 * Lets the user withdraw earnings to a bound payout account. initView shows the withdrawable
 * amount and the rate passed in as Intent strings, and initData fetches the bound account. The
 * bind and unbind buttons each call the server and then refetch the account, so the form on screen
 * follows what the server stored. A withdrawal sends the entered amount as millet and closes the
 * screen on success. Every request goes through ToastObserver, which adds its subscription to the
 * activity's composite and shows the server message on failure.
 */
package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.CashAccountResponse;
import com.dallalio.live.entity.response.CashResponse;
import com.dallalio.live.entity.response.WitchdrawCashResponse;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 收益提现（我的钱包-收益结算，Millet.cash），提到绑定的支付宝账号（Millet.getBindAccount / bindAccount / delAccount）。
 * Intent：millet 可提现收益，cash_rate 兑换比例（同时带来的 account 里也是这两项）
 */
public class WithdrawCashActivity extends BaseActivity {

    private EditText etAmount;
    private TextView tvAccount;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("收益提现");
        TextView tvMillet = findViewById(R.id.tv_withdraw_millet);
        TextView tvRate = findViewById(R.id.tv_withdraw_rate);
        etAmount = findViewById(R.id.et_withdraw_amount);
        tvAccount = findViewById(R.id.tv_withdraw_account);
        // getStringExtra returns null for a missing extra, and string concatenation then prints
        // the word null after the prefix.
        tvMillet.setText("可提现：" + getIntent().getStringExtra("millet"));
        tvRate.setText("兑换比例：" + getIntent().getStringExtra("cash_rate"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.btn_withdraw).setOnClickListener(v -> withdraw());
        findViewById(R.id.btn_bind_account).setOnClickListener(v -> bindAccount());
        findViewById(R.id.btn_del_account).setOnClickListener(v -> delAccount());
    }

    @Override
    protected void initData() {
        super.initData();
        loadAccount();
    }

    /**
     * 绑定的账号：有账号时显示它和"解除绑定"，没有时显示绑定表单
     */
    private void loadAccount() {
        AppApiService.getInstance().getBindAccount(null, new ToastObserver<BaseResponse<WitchdrawCashResponse>>() {
            @Override
            public void onSuccess(BaseResponse<WitchdrawCashResponse> response) {
                WitchdrawCashResponse account = response.getData();
                // Null data means no account is bound. The label says so, the bind form
                // ll_bind_account shows and the unbind button hides. With an account it is the
                // other way round, so after each load exactly one of the two is visible.
                tvAccount.setText(account == null ? "未绑定提现账号"
                        : "提现到支付宝：" + account.getCard_name() + " " + account.getAccount());
                findViewById(R.id.ll_bind_account).setVisibility(account == null ? View.VISIBLE : View.GONE);
                findViewById(R.id.btn_del_account).setVisibility(account == null ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void bindAccount() {
        Map<String, Object> map = new HashMap<>();
        // Both values are trimmed and sent as entered. A rejection comes back through
        // ToastObserver.onError as a toast.
        map.put("account", ((EditText) findViewById(R.id.et_account)).getText().toString().trim());
        map.put("card_name", ((EditText) findViewById(R.id.et_card_name)).getText().toString().trim());
        AppApiService.getInstance().bindAccount(map, new ToastObserver<BaseResponse<CashResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CashResponse> response) {
                // Refetching instead of setting the views locally makes the screen show what the
                // server actually stored.
                loadAccount();
            }
        });
    }

    private void delAccount() {
        AppApiService.getInstance().delAccount(null, new ToastObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                loadAccount();
            }
        });
    }

    private void withdraw() {
        String amount = etAmount.getText().toString().trim();
        // Only an empty field is stopped here. The amount goes out as the trimmed string, so its
        // format and limits are left to the server.
        if (TextUtils.isEmpty(amount)) {
            Toasty.info(this, "请输入提现数量").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("millet", amount);
        AppApiService.getInstance().cash(map, new ToastObserver<BaseResponse<CashAccountResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CashAccountResponse> response) {
                Toasty.info(mthis, "提现申请已提交").show();
                // finish runs only on success. On error the screen stays open with the entered
                // amount, so the user can try again.
                finish();
            }
        });
    }

    /**
     * 这一页的请求：失败时提示服务端的说明
     */
    private abstract class ToastObserver<T> extends NetObserver<T> {

        ToastObserver() {
            super(mthis, false);
        }

        @Override
        public void disposable(Disposable d) {
            // Each request's subscription goes into the activity's composite disposable instead of
            // being held by the observer.
            addCompositeDisposable(d);
        }

        @Override
        public void onError(int code, String msg) {
            // Every failure shows the server's message as it is. onSuccess does not run, so the
            // views keep their previous state.
            Toasty.info(mthis, msg).show();
        }
    }
}
