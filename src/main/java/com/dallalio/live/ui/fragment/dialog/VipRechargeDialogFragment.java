/*
 * Shows a bottom-anchored VIP purchase dialog: a three-column grid of VIP options, a support phone
 * number, and the user's VIP status line. On creation it fills the grid from a cached JSON
 * response and then requests fresh data from the server, which replaces the list. Tapping an
 * option records its id, and the pay action posts that id on the EventBus and closes the dialog;
 * closing posts a cancel event instead. Butterknife bindings are released in onDestroyView, and
 * any RxJava 1 subscriptions are released in onDestroy.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.base.RecyclerBaseAdapter;
import com.dallalio.live.entity.response.VipCenterResponse;
import com.dallalio.live.ui.adapter.VipRechargeAdapter;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.widget.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class VipRechargeDialogFragment extends BaseDialogFragment {


    /**
     * Set when the view is bound in onCreateDialog; onDestroyView only calls unbind when this is
     * non-null.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_telephone)
    TextView tvTelephone;

    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;

    private VipRechargeAdapter rechargeAdapter;

    private CompositeSubscription compositeSubscription;
    /**
     * "0" serves as the "nothing chosen" value: the pay action refuses it, and it stays "0" only
     * while no list has been loaded and no item has been tapped.
     */
    private String vipId = "0";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bound with ButterKnife before initView runs, because initView uses the bound views
        // straight away.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vip_recharge, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Touching outside does not dismiss, so the dialog closes only through pay or close, and
        // each of those posts an event first.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the dialog a full-width sheet along the
        // bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }


    private void initView(Dialog dialog) {
        rechargeAdapter = new VipRechargeAdapter(getActivity());
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // An 8 dp gap converted to pixels for the item spacing, so the gap looks the same across
        // screen densities.
        int dp2px = DimensUtil.getInsatance().dp2px(getActivity(), 8.f);
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(dp2px));
        rlvRecharge.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                VipCenterResponse.VipsBean item = (VipCenterResponse.VipsBean) rechargeAdapter.getItem(position);
                // A tap overwrites the default chosen id, and the adapter is told the new position
                // so it can show the selection.
                vipId = item.getId();
                rechargeAdapter.setSelect(position);
            }
        });

        tvTelephone.setText(AppConfig.TELEPHONE);

        // Reads a full cached response under the key vipList, which includes the wrapper around
        // "data", so the cached list can appear before the network call returns.
        String vipList = SPUtils.getInstance().getString("vipList");
        if (vipList != null) {
            // Only a cache that passes this check is parsed; a JSONException while reading "data"
            // is printed, and the dialog then waits for the network result.
            boolean flag = GsonUtils.getInsatance().checkIsObjSuccess(vipList, getActivity());
            final String dataJson;
            if (flag) {
                try {
                    JSONObject jsonObject = new JSONObject(vipList);
                    dataJson = jsonObject.getString("data");
                    VipCenterResponse vipCenterResponse = new Gson().fromJson(dataJson, VipCenterResponse.class);
                    List<VipCenterResponse.VipsBean> vips = vipCenterResponse.getVips();
                    // The first option is selected by default; for options with ids "3" and "5",
                    // vipId becomes "3" until the user taps another.
                    if(vips.size()>0)vipId = vips.get(0).getId();
                    rechargeAdapter.addList(vips);
                    rechargeAdapter.notifyDataSetChanged();

                    VipCenterResponse.UserBean user = vipCenterResponse.getUser();
                    // A vip_status of "1" shows the expiry text; any other value shows the
                    // not-activated message.
                    if (user.getVip_status().equals("1")) {
                        tvGoldBalance.setText("VIP有效期："+user.getVip_expire_str());
                    } else {
                        tvGoldBalance.setText("VIP未开通");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after the cache is applied, so the server result replaces whatever the cache put on
        // screen.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @OnClick({R.id.tv_telephone, R.id.tv_pay,  R.id.iv_close_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_telephone:
                //跳转到打电话
                if (!tvTelephone.getText().toString().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText())));
                }
                break;
            case R.id.tv_pay:
                // Posts the chosen id for another component to handle the payment; while vipId is
                // still "0" a hint toast is shown instead and the dialog stays open.
                if (!vipId.equals("0")){
                    EventBus.getDefault().post(new MessageEvent("vipRecharge", vipId));
                    dismiss();
                }else{
                    Toasty.info(getActivity(),"请选择充值金额或支付方式").show();
                }
                break;
            case R.id.iv_close_vip:
                // Closing posts "vipCancel" with an empty payload so the listener can tell a
                // cancel apart from a purchase.
                EventBus.getDefault().post(new MessageEvent("vipCancel", ""));
                dismiss();
                break;
        }
    }


    private void getData() {
        AppApiService.getInstance()
                .vipCenter(null,new NetObserver<BaseResponse<VipCenterResponse>>(getActivity(), false) {

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VipCenterResponse> data) {
                        // The list is cleared before adding, so the cached entries are replaced
                        // rather than repeated.
                        rechargeAdapter.getList().clear();

                        VipCenterResponse vipCenterResponse = data.getData();

                        List<VipCenterResponse.VipsBean> vips = vipCenterResponse.getVips();
                            // This resets vipId to the first server option, overriding any earlier
                            // default or tap made before the response arrived.
                            if(vips.size()>0)vipId = vips.get(0).getId();
                            rechargeAdapter.addList(vips);
                            rechargeAdapter.notifyDataSetChanged();

                            VipCenterResponse.UserBean user = vipCenterResponse.getUser();
                            if (user.getVip_status().equals("1")) {
                                tvGoldBalance.setText("VIP有效期："+user.getVip_expire_str());
                            } else {
                                tvGoldBalance.setText("VIP未开通");

                            }
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }


    /**
     * Creates the composite on first use, so onDestroy's null check also covers the case where no
     * subscription was ever added.
     */
    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unsubscribing, the field is nulled so any later addSubscription call builds a
        // fresh composite, because an unsubscribed composite cannot be reused.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
