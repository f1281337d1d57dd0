/*
 * Runs the recharge flow for one Activity as a chain of request callbacks. initPay creates an
 * order for the chosen tier, unifiedOrder asks the server for payment parameters for Alipay or
 * WeChat, and the matching SDK call takes over. For Alipay, a success status leads to paid, which
 * reloads the balance and posts it on EventBus. For WeChat, this class only hands the request over
 * and reports a send failure. Every request and the Alipay task register with one
 * CompositeDisposable, which onDestroy clears before dropping the Activity.
 */
package com.dallalio.live.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.AliPayResponse;
import com.dallalio.live.entity.response.MyBeanResponse;
import com.dallalio.live.entity.response.PaymentOrderNoResponse;
import com.dallalio.live.entity.response.WxPayResponse;
import com.dallalio.live.event.PayResultEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 充值支付（支付宝 / 微信）：先为充值档位下单（Recharge.create），再按支付方式统一下单
 * （ThirdOrder.unifiedorder），把订单交给支付 SDK。支付成功后取最新余额，发出 PayResultEvent；
 * 没有支付只提示，余额不变。
 */
public class PaymentHelper {

    /**
     * 支付方式：1 支付宝，2 微信
     */
    public static final int ALI_PAY = 1;
    public static final int WX_PAY = 2;
    /** 支付宝的支付成功 */
    private static final String ALI_PAY_SUCCESS = "9000";

    /**
     * Used for SDK calls, toasts and network observers. onDestroy sets it to null, so it is valid
     * only until then.
     */
    private Activity mActivity;
    /**
     * Collects every request subscription, through PayObserver.disposable, plus the Alipay task,
     * so onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public PaymentHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 发起支付
     *
     * @param id      充值档位 id
     * @param payType 1 支付宝，2 微信
     */
    public void initPay(String id, int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("recharge_id", id);
        AppApiService.getInstance().rechargeCreate(map, new PayObserver<BaseResponse<PaymentOrderNoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<PaymentOrderNoResponse> response) {
                // The order number from this step is all the second step needs; payType is passed
                // through unchanged.
                unifiedOrder(response.getData().getOrder_no(), payType);
            }
        });
    }

    private void unifiedOrder(String orderNo, int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", orderNo);
        // A payType other than ALI_PAY or WX_PAY sends no request, so the flow stops silently
        // after the order is created.
        if (payType == ALI_PAY) {
            map.put("pay_type", "alipay");
            AppApiService.getInstance().unifiedorderAli(map, new PayObserver<BaseResponse<AliPayResponse>>() {
                @Override
                public void onSuccess(BaseResponse<AliPayResponse> response) {
                    aliPay(response.getData().getOrderInfo());
                }
            });
        } else if (payType == WX_PAY) {
            map.put("pay_type", "wxpay");
            AppApiService.getInstance().unifiedorderWx(map, new PayObserver<BaseResponse<WxPayResponse>>() {
                @Override
                public void onSuccess(BaseResponse<WxPayResponse> response) {
                    wxPay(response.getData());
                }
            });
        }
    }

    /**
     * 支付宝：payV2 等到支付结束才返回，放到子线程里调
     */
    private void aliPay(String orderInfo) {
        // fromCallable runs payV2 on an io thread. The result map is delivered on the main thread,
        // where the toast and the follow-up balance request can run.
        mDisposables.add(Observable.fromCallable(() -> new PayTask(mActivity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the status 9000 counts as paid. Any other value, including a missing
                    // one, shows the not-completed notice.
                    if (ALI_PAY_SUCCESS.equals(result.get("resultStatus"))) {
                        paid();
                    } else {
                        unpaid("支付宝");
                    }
                }));
    }

    /**
     * 微信：预支付单交给微信客户端；微信没有接下（未安装、未登录等）就是没有支付
     */
    private void wxPay(WxPayResponse order) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, order.getAppid());
        api.registerApp(order.getAppid());
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        // sendReq returning true only means the request was handed to WeChat, not that payment
        // finished. Only a false result is reported here.
        if (!api.sendReq(req)) {
            unpaid("微信");
        }
    }

    /**
     * 支付成功：取到账后的余额，通知各页面
     */
    private void paid() {
        Map<String, Object> map = new HashMap<>();
        map.put("update_bean", "1");
        AppApiService.getInstance().rechargeIndex(map, new PayObserver<BaseResponse<MyBeanResponse>>() {
            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> response) {
                Toasty.info(mActivity, "充值成功").show();
                // Listeners get the new bean balance straight from this response instead of
                // requesting it themselves.
                EventBus.getDefault().post(new PayResultEvent(response.getData().getBean()));
            }
        });
    }

    private void unpaid(String channel) {
        TLog.log("PaymentHelper: " + channel + " pay not completed");
        Toasty.info(mActivity, channel + "支付未完成").show();
    }

    public void onDestroy() {
        // Disposing the collected subscriptions stops pending callbacks from running after the
        // Activity is gone. clear also leaves the container usable for later requests.
        mDisposables.clear();
        mActivity = null;
    }

    /**
     * 支付各步的请求：失败时提示服务端的说明
     */
    private abstract class PayObserver<T> extends NetObserver<T> {

        /**
         * As an inner class, each observer is built with the helper's mActivity as it is at
         * creation time, so observers created after onDestroy receive null.
         */
        PayObserver() {
            super(mActivity, false);
        }

        @Override
        public void disposable(Disposable d) {
            // Registering each subscription here is what lets onDestroy cancel requests that are
            // still in flight.
            mDisposables.add(d);
        }

        @Override
        public void onError(int code, String msg) {
            // A failure at any step ends the chain there; only the server's message is shown and
            // no later step runs.
            Toasty.info(mActivity, msg).show();
        }
    }
}
