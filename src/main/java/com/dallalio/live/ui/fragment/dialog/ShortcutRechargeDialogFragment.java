/*
 * A bottom dialog for choosing a recharge package and a payment method. It does not pay by itself:
 * it posts the choice through EventBus and closes. initView fills the three-column grid from the
 * JSON cached under "rechargeList" and then calls getData, which fetches a fresh list, caches it
 * under the same key and replaces the grid. recharge holds the chosen package id, with "0" meaning
 * none, and payMode holds "alipay" or "wechat". The "isCallback" and "from" arguments decide which
 * events the close and pay buttons post.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.base.RecyclerBaseAdapter;
import com.dallalio.live.entity.response.ChortcutBean;
import com.dallalio.live.entity.response.MyBeanResponse;
import com.dallalio.live.ui.adapter.ShortcutRechargeAdapter;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.widget.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutRechargeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Set in onCreateDialog and released in onDestroyView so the fragment drops its view
     * references when the view is torn down.
     */
    Unbinder unbinder;
    private final int ALI_PAY = 0x01;
    private final int WX_PAY = 0x02;

    private ShortcutRechargeAdapter rechargeAdapter;
    /**
     * Id of the selected package. "0" means nothing is selected, and the pay button then shows a
     * toast instead of posting.
     */
    private String recharge = "0";
    /**
     * Changed only through onSelectPayMode. initView resets it to "alipay" each time the dialog is
     * built.
     */
    private String payMode = "alipay";
    /**
     * Overwritten from the arguments in initView. Only "1" makes the close button post
     * "chargeCancel".
     */
    private String isCallback = "0";
    /**
     * Overwritten in initView, with "" when the argument is missing. Any value not matched in
     * onViewClicked posts the plain "chortcut" tag.
     */
    private String from = "liveRoom";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chortcut_recharge, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        // Binding has to come before initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Anchors the dialog to the bottom edge at full screen width.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Arguments are read without a check, so they must be set before the dialog is shown.
        isCallback = getArguments().getString("isCallback");
        from = getArguments().getString("from", "");

        rechargeAdapter = new ShortcutRechargeAdapter(getActivity());
        // Three columns with 8 dp spacing between cells.
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);

        // A tap stores the item's id, with a null id becoming "0", which the pay button treats as
        // no selection. The tapped cell is then highlighted.
        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                MyBeanResponse.ListBean item = rechargeAdapter.getItem(position);
                recharge = item.getId() == null ? "0" : item.getId();
                rechargeAdapter.setSelect(position);
            }
        });

        tvTelephone.setText(AppConfig.TELEPHONE);

        // Shows the last fetched list at once, before the network answers. The cached text is the
        // whole serialized response, and its "data" member is parsed again as MyBeanResponse. It
        // is parsed only if checkIsObjSuccess accepts it.
        String cacheRecharge = SPUtils.getInstance().getString("rechargeList");
        if (cacheRecharge != null && GsonUtils.getInsatance().checkIsObjSuccess(cacheRecharge, getActivity())) {
            try {
                JSONObject bean = new JSONObject(cacheRecharge);
                String data = bean.getString("data");
                MyBeanResponse dataBean = new Gson().fromJson(data, MyBeanResponse.class);
                List<MyBeanResponse.ListBean> beanList = dataBean.getList();
                // The first package is preselected, so paying works without a tap. An empty list
                // leaves recharge at its earlier value.
                if (beanList.size() > 0) {
                    String recharges = beanList.get(0).getId();
                    recharge = recharges == null ? "0" : recharges;
                }
                rechargeAdapter.addList(beanList);
                rechargeAdapter.notifyDataSetChanged();
                // The cached path shows fre_bean, while getData shows bean.
                tvGoldBalance.setText("钻石余额：" + dataBean.getFre_bean());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Payment mode goes back to alipay on every build.
        onSelectPayMode("alipay");
        // Runs after the cache load so the fresh list replaces the cached one.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * One handler for all five views. The click listeners come from the ButterKnife binder.
     */
    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_telephone, R.id.tv_pay, R.id.iv_close_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                onSelectPayMode("alipay");
                break;
            case R.id.ll_wechat:
                onSelectPayMode("wechat");
                break;
            case R.id.tv_telephone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. An empty number does nothing.
                if (!tvTelephone.getText().toString().isEmpty())
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText())));
                break;
            case R.id.tv_pay:
                if (!recharge.equals("0")) {
                    // The tag follows the "from" argument. For example, from = "VideoDetail" posts
                    // "chortcut_video_detail" with ChortcutBean(payMode, recharge). Subscribers on
                    // the calling screen carry out the payment.
                    if (TextUtils.equals(from, "liveRoom")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_live_room", new ChortcutBean(payMode, recharge)));
                    } else if (TextUtils.equals(from, "videoListScroll")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_video_scroll", new ChortcutBean(payMode, recharge)));
                    } else if (TextUtils.equals(from, "VideoDetail")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_video_detail", new ChortcutBean(payMode, recharge)));
                    } else if (TextUtils.equals(from, "videoHome")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_videoHome", new ChortcutBean(payMode, recharge)));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("chortcut", new ChortcutBean(payMode, recharge)));
                    }
                    dismiss();
                } else {
                    Toasty.info(MyApplication.getInstance(), "请选择充值金额或支付方式").show();
                }
                break;
            case R.id.iv_close_charge:
                // Cancellation is reported only when the caller asked for a callback. Otherwise
                // the dialog just closes.
                if (TextUtils.equals("1", isCallback)) {
                    EventBus.getDefault().post(new MessageEvent("chargeCancel", ""));
                }
                dismiss();
                break;
        }
    }

    /**
     * 设置支付方式
     */
    private void onSelectPayMode(String mode) {
        // Stores any mode string. Only "alipay" and "wechat" change which row is shown as
        // selected; other values leave both rows as they were.
        payMode = mode;
        switch (mode) {
            case "alipay":
                llAlipay.setSelected(true);
                llWechat.setSelected(false);
                break;
            case "wechat":
                llAlipay.setSelected(false);
                llWechat.setSelected(true);
                break;
        }
    }


    /**
     * Requests the list with update_bean = "0". On success the whole response is serialized back
     * under "rechargeList", which is the key initView reads. onError does nothing, so the cached
     * list, if any, stays on screen.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("update_bean", "0");
        AppApiService.getInstance().rechargeIndex(params,
                new NetObserver<BaseResponse<MyBeanResponse>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Hands the subscription to the base class's composite disposable.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MyBeanResponse> myBeanResponseBaseResponse) {
                        String json = GsonUtils.getInsatance().beanToJson(myBeanResponseBaseResponse);
                        SPUtils.getInstance().put("rechargeList", json);
                        // Clears first, because addList appends and the cached entries are already
                        // in the adapter.
                        rechargeAdapter.getList().clear();
                        MyBeanResponse response = myBeanResponseBaseResponse.getData();
                        List<MyBeanResponse.ListBean> beanList = response.getList();
                        if (beanList.size() > 0) {
                            String recharges = beanList.get(0).getId();
                            recharge = recharges == null ? "0" : recharges;
                        }
                        rechargeAdapter.addList(beanList);
                        rechargeAdapter.notifyDataSetChanged();
                        tvGoldBalance.setText("钻石余额：" + response.getBean());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
