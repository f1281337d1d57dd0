/*
 * A settings page that shows the bound phone and toggles two hidden forms in place. initData loads
 * the profile once to fill the phone text. Each form's submit checks its fields locally, sends a
 * map to AppApiService and reports through FormObserver. The code button, the binding row and the
 * unsubscribe row hand off to sendSmsCode, LoginActivity.wechatAuth and UnsubscribeActivity.
 */
package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号与安全（设置页）：显示 User.getUserInfo 里绑定的手机号；点手机号展开换绑（短信验证码，User.bindPhone），
 * 点修改密码展开改密（User.changePwd），绑定微信，以及注销账号（UnsubscribeActivity）。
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
        setUpBackToolbar("账号与安全");
        mTvPhone = findViewById(R.id.tv_phone);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rv_phone).setOnClickListener(v -> toggle(R.id.ll_change_phone));
        findViewById(R.id.rv_password).setOnClickListener(v -> toggle(R.id.ll_change_pwd));
        // The code request uses whatever the new-phone box holds at click time; the clicked
        // TextView is passed along too.
        findViewById(R.id.tv_get_code).setOnClickListener(v -> sendSmsCode(text(R.id.et_new_phone), "change_phone", (TextView) v));
        findViewById(R.id.tv_change_phone).setOnClickListener(v -> changePhone());
        findViewById(R.id.tv_change_pwd).setOnClickListener(v -> changePwd());
        findViewById(R.id.rv_wechat).setOnClickListener(v -> LoginActivity.wechatAuth(this, "bind"));
        findViewById(R.id.rv_unsubscribe).setOnClickListener(v -> gotoActivity(UnsubscribeActivity.class));
    }

    private void toggle(int formId) {
        View form = findViewById(formId);
        // Flips between VISIBLE and GONE. A form hidden by a successful submit opens again on the
        // next tap.
        form.setVisibility(form.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private String text(int editId) {
        // Trimmed, so input made only of spaces counts as empty in the checks below.
        return ((EditText) findViewById(editId)).getText().toString().trim();
    }

    private void changePhone() {
        String phone = text(R.id.et_new_phone);
        // Both fields must be non-empty; the phone format and the code length are left to the
        // server.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(text(R.id.et_phone_code))) {
            Toasty.info(mthis, "请输入新手机号和验证码").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", text(R.id.et_phone_code));
        AppApiService.getInstance().updatePhone(map, new FormObserver(R.id.ll_change_phone) {
            @Override
            public void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                // super.onSuccess toasts and hides the form first. Then the new phone is saved
                // under the phone key and shown, without reloading the profile.
                SPUtils.getInstance().put("phone", phone);
                mTvPhone.setText(phone);
            }
        });
    }

    private void changePwd() {
        // Only the new password's length is checked, e.g. five characters are rejected and six
        // pass. An empty old password still goes to the server.
        if (text(R.id.et_new_password).length() < 6) {
            Toasty.info(mthis, "新密码至少6位").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("password", text(R.id.et_old_password));
        map.put("new_password", text(R.id.et_new_password));
        AppApiService.getInstance().changePwd(map, new FormObserver(R.id.ll_change_pwd));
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
                    // An empty or null phone shows 未绑定. A null data leaves the text as the layout
                    // set it.
                    mTvPhone.setText(TextUtils.isEmpty(user.getPhone()) ? "未绑定" : user.getPhone());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /** 表单提交的回调：提示服务端的消息，成功时收起表单 */
    private class FormObserver extends NetObserver<BaseResponse> {
        /**
         * The form to hide on success, which lets one observer class serve both the phone form and
         * the password form.
         */
        private final int formId;

        FormObserver(int formId) {
            super(mthis, false);
            this.formId = formId;
        }

        @Override
        public void disposable(Disposable d) {
            // Registered with the page's composite disposable, so this request's subscription is
            // held with the page's others.
            addCompositeDisposable(d);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            Toasty.info(mthis, response.getMsg()).show();
            findViewById(formId).setVisibility(View.GONE);
        }

        @Override
        public void onError(int code, String msg) {
            Toasty.info(mthis, msg).show();
        }
    }
}
