package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.push.umeng.UmengPushUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号 + 密码登录（Account.login）。成功后保存用户资料和令牌，绑定推送别名，回到上一页
 */
public class LoginActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("登录");
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(this, "请输入手机号").show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toasty.info(this, "请输入密码").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        AppApiService.getInstance().accountLogin(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                User user = response.getData();
                if (user == null) {
                    return;
                }
                MyApplication.getInstance().saveUserInfo(user);
                if (!TextUtils.isEmpty(user.getAccess_token())) {
                    SPUtils.getInstance().put("access_token", user.getAccess_token());
                }
                UmengPushUtil.getInstance().addAlias();
                Toasty.info(mthis, "登录成功").show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
