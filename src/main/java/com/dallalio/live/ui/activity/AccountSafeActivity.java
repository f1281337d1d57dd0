package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.User;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户安全（设置页）：显示 User.getUserInfo 里绑定的手机号，并进入注销账号（UnsubscribeActivity）。
 */
public class AccountSafeActivity extends BaseActivity {

    private TextView mTvPhone;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("账户安全");
        mTvPhone = findViewById(R.id.tv_phone);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rv_unsubscribe).setOnClickListener(v -> gotoActivity(UnsubscribeActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                User user = response.getData();
                if (user != null) {
                    mTvPhone.setText(TextUtils.isEmpty(user.getPhone()) ? "未绑定" : user.getPhone());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
