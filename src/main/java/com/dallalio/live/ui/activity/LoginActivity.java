/*
 * Serves five modes on one screen. The mode field indexes the parallel TITLES, BUTTONS and SCENES
 * arrays, and setMode toggles which inputs and links are visible. submit validates only the
 * visible fields, builds the request map and dispatches by mode. Password login, SMS login and
 * registration return a User to LoginObserver; reset and bind share a plain observer that either
 * returns to password mode or fetches the user info. Every login, including WeChat results
 * arriving as UmengLoginEvent, ends in onLoggedIn. The country calling code lives in the static
 * AppConfig.COUNTRYCODE, which outlives this screen.
 */
package com.dallalio.live.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.CountryListResponse;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.event.UmengLoginEvent;
import com.dallalio.live.push.umeng.UmengPushUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页（各处的登录入口、JsTo /login、登录失效）：手机号 + 密码登录（Account.login），验证码登录
 * （Account.quickLogin），注册（Account.reg），忘记密码（Account.resetPwd），服务端要求时绑定手机号
 * （extra "bind_phone"，Account.bindPhone），微信登录（成功时收到 UmengLoginEvent）。
 * 登录成功后保存用户资料和令牌，绑定推送别名，回到打开登录页的地方。
 */
public class LoginActivity extends BaseActivity implements IEventBus {

    /**
     * The mode constants also serve as indexes into TITLES, BUTTONS and SCENES, so their values
     * must stay 0 to 4 in the same order as the array entries.
     */
    private static final int MODE_PASSWORD = 0;
    private static final int MODE_SMS = 1;
    private static final int MODE_REG = 2;
    private static final int MODE_RESET = 3;
    private static final int MODE_BIND = 4;
    /** 每种模式的标题、按钮文字和验证码用途 */
    private static final String[] TITLES = {"登录", "验证码登录", "注册", "忘记密码", "绑定手机号"};
    private static final String[] BUTTONS = {"登录", "登录", "注册", "重置密码", "绑定"};
    /**
     * SMS scene sent with the code request for each mode. Password mode's entry is empty because
     * that mode asks for no code.
     */
    private static final String[] SCENES = {"", "login", "reg", "reset_pwd", "bind_phone"};

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvPhoneCode;
    private TextView tvSwitchMode;
    /**
     * Read by submit, the get-code listener and the switch link, so it must always match what
     * setMode last displayed.
     */
    private int mode = MODE_PASSWORD;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        etPhone = findViewById(R.id.et_login_phone);
        etCode = findViewById(R.id.et_login_code);
        etPassword = findViewById(R.id.et_login_password);
        tvPhoneCode = findViewById(R.id.tv_phone_code);
        tvSwitchMode = findViewById(R.id.tv_switch_mode);
        // Starts from the static AppConfig.COUNTRYCODE, so a calling code chosen earlier in the
        // app's run is still shown.
        tvPhoneCode.setText("+" + AppConfig.COUNTRYCODE);
        // A true bind_phone extra opens straight into bind mode, which hides every link to the
        // other modes.
        setMode(getIntent().getBooleanExtra("bind_phone", false) ? MODE_BIND : MODE_PASSWORD);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.btn_login).setOnClickListener(v -> submit());
        findViewById(R.id.tv_get_code).setOnClickListener(v ->
                sendSmsCode(etPhone.getText().toString().trim(), SCENES[mode], (TextView) v));
        // Toggles password to SMS. From any other mode, including registration and reset, it
        // returns to password mode.
        tvSwitchMode.setOnClickListener(v -> setMode(mode == MODE_PASSWORD ? MODE_SMS : MODE_PASSWORD));
        findViewById(R.id.tv_register).setOnClickListener(v -> setMode(MODE_REG));
        findViewById(R.id.tv_forget).setOnClickListener(v -> setMode(MODE_RESET));
        tvPhoneCode.setOnClickListener(v -> choosePhoneCode());
        findViewById(R.id.tv_wechat).setOnClickListener(v -> wechatAuth(this, "login"));
    }

    private void setMode(int mode) {
        this.mode = mode;
        setUpBackToolbar(TITLES[mode]);
        ((Button) findViewById(R.id.btn_login)).setText(BUTTONS[mode]);
        // The code row is hidden only in password mode, and the password field only in SMS and
        // bind modes. For example, reset mode shows the phone, code and new-password fields
        // together.
        findViewById(R.id.ll_code).setVisibility(mode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
        etPassword.setVisibility(mode == MODE_SMS || mode == MODE_BIND ? View.GONE : View.VISIBLE);
        etPassword.setHint(mode == MODE_RESET ? "请输入新密码（至少6位）" : mode == MODE_REG ? "请设置密码（至少6位）" : "请输入密码");
        tvSwitchMode.setText(mode == MODE_PASSWORD ? "验证码登录" : "密码登录");
        // In bind mode the switch, register, forget and WeChat links are all hidden, so the user
        // cannot leave the binding flow by changing mode.
        int links = mode == MODE_BIND ? View.GONE : View.VISIBLE;
        tvSwitchMode.setVisibility(links);
        findViewById(R.id.tv_register).setVisibility(links);
        findViewById(R.id.tv_forget).setVisibility(links);
        findViewById(R.id.tv_wechat).setVisibility(links);
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Unlike the phone and the code, the password is not trimmed, so spaces count as part of
        // it.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(this, "请输入手机号").show();
            return;
        }
        if (mode != MODE_PASSWORD && TextUtils.isEmpty(code)) {
            Toasty.info(this, "请输入验证码").show();
            return;
        }
        // Keys off the field's visibility, which setMode ties to the mode, so both the check and
        // the map below follow what the user actually sees.
        if (etPassword.getVisibility() == View.VISIBLE && TextUtils.isEmpty(password)) {
            Toasty.info(this, "请输入密码").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Sends the static AppConfig value, which choosePhoneCode may have changed.
        map.put("phone_code", AppConfig.COUNTRYCODE);
        if (mode != MODE_PASSWORD) {
            map.put("code", code);
        }
        if (etPassword.getVisibility() == View.VISIBLE) {
            map.put("password", password);
        }
        if (mode == MODE_PASSWORD) {
            AppApiService.getInstance().accountLogin(map, new LoginObserver());
        } else if (mode == MODE_SMS) {
            AppApiService.getInstance().quickLogin(map, new LoginObserver());
        } else if (mode == MODE_REG) {
            AppApiService.getInstance().regsiter(map, new LoginObserver());
        } else {
            // Reset and bind share this plain observer because they do not hand back a User. mode
            // is read when the response arrives.
            NetObserver<BaseResponse> observer = new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    Toasty.info(mthis, response.getMsg()).show();
                    // After a reset the user goes back to password mode to sign in with the new
                    // password. After binding, getUserInfo is fetched through LoginObserver, so
                    // binding finishes exactly like a login.
                    if (mode == MODE_RESET) {
                        setMode(MODE_PASSWORD);
                    } else {
                        AppApiService.getInstance().getUserInfo(new HashMap<>(), new LoginObserver());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            };
            if (mode == MODE_RESET) {
                AppApiService.getInstance().resetPwd(map, observer);
            } else {
                AppApiService.getInstance().bindPhone(map, observer);
            }
        }
    }

    /** 手机区号（Common.getPhoneCodes），选中的区号用于之后的验证码和登录 */
    private void choosePhoneCode() {
        // Fetches the list again on every tap of the code label.
        AppApiService.getInstance().getPhoneCodes(new HashMap<>(), new NetObserver<BaseResponse<List<CountryListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CountryListResponse>> response) {
                List<CountryListResponse> list = response.getData();
                // Each row reads as the name, a space, then "+" and the code; for example, name
                // "X" with code "44" becomes "X +44".
                String[] items = new String[list.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = list.get(i).getName() + " +" + list.get(i).getCode();
                }
                ActionSheetDialog dialog = new ActionSheetDialog(mthis, items, null);
                dialog.isTitleShow(false).show();
                dialog.setOnOperItemClickL((parent, view, position, id) -> {
                    // position indexes the list directly because the items were built in the same
                    // order. Storing the choice in the static AppConfig keeps it for later code
                    // requests and submits.
                    AppConfig.COUNTRYCODE = list.get(position).getCode();
                    tvPhoneCode.setText("+" + AppConfig.COUNTRYCODE);
                    dialog.dismiss();
                });
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * 请微信授权，state 为 "login"（登录）或 "bind"（账号安全里绑定）；授权结果由微信回调，登录成功时发出 UmengLoginEvent
     */
    static void wechatAuth(Context context, String state) {
        // Package-private and static, so other screens can start the same authorisation with their
        // own state. It returns with a toast when WeChat is not installed. Otherwise it sends a
        // request with scope snsapi_userinfo and the caller's state.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
        if (!api.isWXAppInstalled()) {
            Toasty.info(context, "您还未安装微信客户端").show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    /**
     * The event's user goes through the same onLoggedIn path as the form logins.
     */
    @Subscribe
    public void onEvent(UmengLoginEvent event) {
        onLoggedIn(event.getUser());
    }

    private void onLoggedIn(User user) {
        // A response without user data is ignored: the screen stays open and no toast appears.
        if (user == null) {
            return;
        }
        MyApplication.getInstance().saveUserInfo(user);
        // The token is stored only when it is non-empty, so a response without one leaves any
        // stored token untouched.
        if (!TextUtils.isEmpty(user.getAccess_token())) {
            SPUtils.getInstance().put("access_token", user.getAccess_token());
        }
        UmengPushUtil.getInstance().addAlias();
        Toasty.info(mthis, "登录成功").show();
        // Closing returns to whichever screen opened the login page.
        finish();
    }

    /**
     * Shared observer for every call that answers with a User. As an inner class it uses the
     * activity's mthis and addCompositeDisposable.
     */
    private class LoginObserver extends NetObserver<BaseResponse<User>> {

        LoginObserver() {
            super(mthis, false);
        }

        @Override
        public void disposable(Disposable d) {
            addCompositeDisposable(d);
        }

        @Override
        public void onSuccess(BaseResponse<User> response) {
            onLoggedIn(response.getData());
        }

        @Override
        public void onError(int code, String msg) {
            Toasty.info(mthis, msg).show();
        }
    }
}
