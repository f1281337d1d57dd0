/*
 * Runs the account-cancellation screen in two stages driven by one button. The user requests an
 * SMS code, enters it, and the button sends it for checking; once the check returns a sign, the
 * same button sends that sign to cancel the account. The button's visible label records which
 * stage is active, and its selected state acts as its enabled flag. sendSms posts the server's
 * resend limit through handler, and handleMessage turns that limit into a one-second countdown on
 * the get-code text. A successful cancellation clears the push alias, the customer-service chat
 * and the login state, then opens the login screen.
 */
package com.dallalio.live.ui.activity;

import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.BindPhoneResponse;
import com.dallalio.live.entity.response.CheckUserCancelInfo;
import com.dallalio.live.entity.response.DoUserCancelInfo;
import com.dallalio.live.listener.MyTextWatcher;
import com.dallalio.live.push.umeng.UmengPushUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UnsubscribeActivity extends BaseActivity{


    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.edit_code)
    TextInputEditText editCode;
    @BindView(R.id.text_getCode)
    TextView textGetCode;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.text_next)
    TextView textNext;
    /**
     * Created in initView with this activity; sendSms posts its result through it, so initView
     * must have run before the code view is tapped.
     */
    private MyHandler<UnsubscribeActivity> handler;
    /**
     * Set only by a successful checkUserCancel and sent unchanged by doUserCancel; the second
     * stage cannot be reached before it is set, because only that success switches the button
     * label.
     */
    private String check_sign = "";
    /**
     * Seconds left in the code-resend countdown; handleMessage loads it from the message and the
     * interval subscriber counts it down.
     */
    private int result;
    /**
     * Holds the running countdown so that a new countdown, or onDestroy, can stop it.
     */
    private Disposable countDownDisposable;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_unsubscribe;
    }

    /**
     * Expects msg.obj to be the Integer limit posted by sendSms. Any earlier countdown is disposed
     * first, so two timers never decrement result together. take(result + 1) gives one tick per
     * second plus a final one. With a limit of 60, ticks 1 to 60 show 59 s down to 0 s and keep
     * the text unclickable, and tick 61 finds result at 0 and restores the label and clickability.
     * A limit of 0 gives a single tick that restores it at once.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        result = (int) msg.obj;
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                    if (result > 0) {
                        result--;
                        textGetCode.setText(String.valueOf(result) + " s");
                        textGetCode.setClickable(false);
                    } else {
                        textGetCode.setText(R.string.get_validate_code);
                        textGetCode.setClickable(true);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("账户销户");
        textNext.setText("前往注销");
        // The two units are read from preferences under app_recharge_unit and app_balance_unit and
        // fill the two %s slots in that order.
        textContent.setText(String.format("账号资产包括但不限于%s、%s、道具、待提现、或提现待到帐货币等相关内容。",SPUtils.getInstance().getString("app_recharge_unit"),SPUtils.getInstance().getString("app_balance_unit")));
        textPhone.setText(MyApplication.getInstance().getPhone());

        handler = new MyHandler<>(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        editCode.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // The selected state of textNext serves as its enabled flag. It follows the whole
                // text length.
                if (s.length()>0) {
                    textNext.setSelected(true);
                }else {
                    textNext.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so the countdown stops updating textGetCode once the
        // activity is torn down.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The next button's current label selects the stage. The first label runs the code check, and
     * the second, set by checkUserCancel, runs the cancellation. In both stages nothing happens
     * unless the button is selected, and any other label does nothing.
     */
    @OnClick({R.id.text_getCode, R.id.text_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_getCode:
                sendSms();
                break;
            case R.id.text_next:
                if (TextUtils.equals(textNext.getText(),"前往注销")) {
                    //前往注销
                    if (textNext.isSelected()) {
                        checkUserCancel();
                    }
                }else if (TextUtils.equals(textNext.getText(),"开始注销")) {
                    //开始注销
                    if (textNext.isSelected()) {
                        doUserCancel();
                    }
                }

                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSms() {
        // Requests a code for the cancel_account scene; the country code falls back to 86 when
        // AppConfig.COUNTRYCODE is empty. On success, the server's limit goes to handler as a
        // message with what 1 and the limit as obj, and handleMessage uses it as the countdown
        // length.
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "cancel_account");
        map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
        map.put("phone", MyApplication.getInstance().getPhone());
        AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                int limit = response.getData().getLimit();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = limit;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * 销户校验
     */
    private void checkUserCancel() {
        // Sends the phone and the entered code for checking. On success it keeps check_sign, hides
        // the input row, and forces the button selected because the code field no longer governs
        // it. It then swaps the label to the second stage.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", MyApplication.getInstance().getPhone());
        map.put("code",editCode.getText());
        AppApiService.getInstance().checkUserCancel(map, new NetObserver<CheckUserCancelInfo>(this,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(CheckUserCancelInfo checkUserCancelInfo) {
                check_sign = checkUserCancelInfo.getData().getCheck_sign();
                llInput.setVisibility(View.GONE);
                textNext.setSelected(true);
                textNext.setText("开始注销");
            }
        });
    }

    /**
     * 去作销户操作
     */
    private void doUserCancel() {
        // Sends only check_sign. On success it shows the server message, clears the push alias,
        // leaves the customer-service chat and logs out. It then opens LoginActivity and finishes
        // this screen.
        Map<String, Object> map = new HashMap<>();
        map.put("check_sign",check_sign);
        AppApiService.getInstance().doUserCancel(map, new NetObserver<DoUserCancelInfo>(this,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(DoUserCancelInfo doUserCancelInfo) {
                ToastUtils.showShort(doUserCancelInfo.getMsg());
                UmengPushUtil.getInstance().deleteAlias();
                SobotApi.exitSobotChat(mthis);
                MyApplication.getInstance().quitLogin();
                gotoActivity(LoginActivity.class);
                finish();
            }
        });
    }
}
