package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.CashAccountResponse;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 收益提现（我的钱包-收益结算，Millet.cash）。
 * Intent：millet 可提现收益，cash_rate 兑换比例（同时带来的 account 里也是这两项）
 */
public class WithdrawCashActivity extends BaseActivity {

    private EditText etAmount;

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
        tvMillet.setText("可提现：" + getIntent().getStringExtra("millet"));
        tvRate.setText("兑换比例：" + getIntent().getStringExtra("cash_rate"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.btn_withdraw).setOnClickListener(v -> withdraw());
    }

    private void withdraw() {
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            Toasty.info(this, "请输入提现数量").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("millet", amount);
        AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CashAccountResponse> response) {
                Toasty.info(mthis, "提现申请已提交").show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
