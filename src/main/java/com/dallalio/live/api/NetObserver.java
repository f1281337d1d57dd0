/*
 * Routes each emission of a network call. A BaseResponse whose code is not the success code is a
 * server-side error: it may first open the login, phone-binding or real-name page, and then
 * reaches onError(int, String). Any other value reaches onSuccess. Stream failures get readable
 * text from failureMessage and go to the same onError, so subclasses handle both kinds in one
 * place.
 */
package com.dallalio.live.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dallalio.live.event.RechargeEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.ui.activity.AuthActivity;
import com.dallalio.live.ui.activity.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 接口回调：code 为 0 的返回交给 onSuccess，其余 code 与请求失败都交给 onError(code, msg)。
 * 请求失败（连不上、超时、HTTP 错误）的 code 为 {@link AppStateCode#APP_STATE_UNKNOWN_CODE}。
 * 登录失效的 code（1000–1003）先清除本地登录并打开登录页，要求绑定手机号（1004）时打开绑定页，
 * 要求实名认证（1006）时打开认证页，再交给 onError。
 */
public abstract class NetObserver<T> implements Observer<T> {
    protected final Context mContext;

    /**
     * @param showLoading 是否显示加载框；所有调用方都传 false，这里不显示
     */
    public NetObserver(Context context, boolean showLoading) {
        mContext = context;
    }

    /**
     * Hands over the subscription so the subclass can keep it and cancel the request.
     */
    public abstract void disposable(Disposable d);

    public abstract void onSuccess(T response);

    public abstract void onError(int code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
        disposable(d);
    }

    @Override
    public void onNext(T response) {
        // Values that are not BaseResponse carry no code and always go to onSuccess.
        if (response instanceof BaseResponse) {
            BaseResponse<?> baseResponse = (BaseResponse<?>) response;
            // The balance code is not the success code, so after posting the event this response
            // still reaches onError below.
            if (baseResponse.getCode() == AppStateCode.APP_USER_NOT_MONEY_CODE.getCode()) {
                // 余额不足：引导充值（会员中心接这个事件）
                EventBus.getDefault().post(new RechargeEvent());
            }
            if (baseResponse.getCode() != AppStateCode.APP_STATE_SUCCESS_CODE.getCode()) {
                // Navigation starts before onError, so the page is already launched when the
                // subclass reacts.
                toLoginOrAuth(baseResponse.getCode());
                onError(baseResponse.getCode(), baseResponse.getMsg());
                return;
            }
        }
        onSuccess(response);
    }

    private void toLoginOrAuth(int code) {
        // Uses the application context when the observer was built with a null context.
        Context context = mContext != null ? mContext : MyApplication.getInstance();
        Intent intent;
        // Checked before the range test, so this code opens AuthActivity even if it lies inside
        // that range.
        if (code == AppStateCode.APP_USER_NEED_REAL_NAME_AUTH_CODE.getCode()) {
            intent = new Intent(context, AuthActivity.class);
        } else if (code < AppStateCode.APP_ACCESS_TOKEN_ERROR_CODE.getCode() || code > AppStateCode.APP_USER_NEED_BIND_PHONE_CODE.getCode()) {
            return;
        } else {
            // The bind-phone code keeps the login data and sends bind_phone true; a token error
            // clears the login data and sends false.
            boolean bindPhone = code == AppStateCode.APP_USER_NEED_BIND_PHONE_CODE.getCode();
            if (!bindPhone) {
                MyApplication.getInstance().quitLogin();
            }
            // SINGLE_TOP stops repeated failures from stacking login pages when one is already on
            // top.
            intent = new Intent(context, LoginActivity.class).putExtra("bind_phone", bindPhone)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Android needs NEW_TASK to start an Activity from a non-Activity context such as the
        // application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        onError(AppStateCode.APP_STATE_UNKNOWN_CODE.getCode(), failureMessage(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * For example, HTTP 500 yields 服务器异常(500), and a timeout is an IOException and gets the
     * connection text.
     */
    protected String failureMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请稍后重试";
        }
        return AppStateCode.APP_STATE_UNKNOWN_CODE.getStateMsg();
    }
}
