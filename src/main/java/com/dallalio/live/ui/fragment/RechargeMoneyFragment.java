/*
 * Lists recharge packages in a two-column grid, shows the cached balance, and starts a payment for
 * the one package the user has picked once the agreement box is ticked. getRechargeData fills list
 * and the adapter. The adapter's child-click callback marks a single package and records its id in
 * selectId. The agreement toggles and the pay button read selectId and agreement to style or guard
 * the pay action. Paying opens PaymentDialog, whose two choices go through initPay to a new
 * PaymentHelper. A PayResultEvent arriving over EventBus writes the new balance back to SPUtils
 * and to the screen.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.widget.GridSpacingItemDecoration;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.entity.response.BeanIncomeResponse;
import com.dallalio.live.entity.response.MyBeanResponse;
import com.dallalio.live.event.PayResultEvent;
import com.dallalio.live.ui.activity.ConsumerDetailsActivity;
import com.dallalio.live.ui.activity.RechargeRecordActivity;
import com.dallalio.live.ui.adapter.RechargeMoneyAdapter;
import com.dallalio.live.utils.PaymentHelper;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.PaymentDialog;
import com.dallalio.live.widget.ShiftyTextview;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeMoneyFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.tv_record_recharge)
    TextView tvRecordRecharge;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.txt_recharge)
    TextView txtRecharge;
    private RechargeMoneyAdapter moneyAdapter;
    /**
     * Holds the same package objects the adapter draws, copied by reference in getRechargeData, so
     * calling setSeleted on an entry here changes what the adapter renders.
     */
    private List<MyBeanResponse.ListBean> list;
    /**
     * Id of the chosen package, or "" when none is chosen. The pay button and both agreement
     * toggles test it against "".
     */
    private String selectId = "";
    /**
     * Whether the recharge agreement is accepted. It starts true, so initView ticks the checkbox
     * to match.
     */
    private boolean agreement = true;
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.text_consumerDetails)
    TextView text_consumerDetails;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_money;
    }

    /**
     * Holds the helper from the latest initPay so that onDestroy can release it.
     */
    private PaymentHelper paymentHelper;


    /**
     * Payment type codes that the dialog callbacks pass to initPay, which forwards them unchanged
     * to PaymentHelper.
     */
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;

    @Override
    protected void initView() {
        list = new ArrayList<>();
        moneyAdapter = new RechargeMoneyAdapter();
        // Grid spacing is 9 dp converted to pixels and drawn in the pager background colour
        // between cells.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(9), getResources().getColor(R.color.background_pager_color)));
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setAdapter(moneyAdapter);
        // The currency unit label cached in SPUtils is placed in front of a fixed suffix to form
        // the balance heading.
        String app_recharge_unit = SPUtils.getInstance().getString("app_recharge_unit");
        textIncome.setText(app_recharge_unit + "余额");
        if (agreement) {
            checkbox.setChecked(true);
        }
        // The first balance shown is the "bean" value cached in SPUtils, the same key that
        // onMessageEvent updates after a payment.
        textMoney.setNumberString(SPUtils.getInstance().getString("bean"));

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        moneyAdapter.setOnChildViewClick(new RechargeMoneyAdapter.OnChildViewClick() {
            @Override
            public void onClickItem(String id, int position, boolean isChecked) {
                // Acts only when the position lies inside list and the entry there still has the
                // clicked id, so a click against stale rows after a reload is ignored.
                if (list.size() > position && list.get(position).getId().equals(id)) {
                    // Clears the selection and greys the button first, then the loop reselects at
                    // most the clicked entry. Example: with four packages, clicking position 2
                    // with isChecked true deselects entries 0, 1 and 3, selects entry 2 and sets
                    // selectId to its id, and the button turns blue only if agreement is true.
                    // With isChecked false all four end deselected and selectId stays "".
                    selectId = "";
                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i && isChecked) {
                            if (agreement) {
                                tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                            }
                            list.get(i).setSeleted(true);
                            selectId = id;

                        } else {
                            list.get(i).setSeleted(false);
                        }

                    }
                    moneyAdapter.notifyDataSetChanged();
                }

            }

        });
    }

    @Override
    protected void initData() {
        super.initData();
        getRechargeData();
    }

    private void getRechargeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("update_bean", "0");
        AppApiService.getInstance().rechargeIndex(params, new NetObserver<BaseResponse<MyBeanResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> data) {
                MyBeanResponse response = data.getData();
                // Clears before adding, so a reload replaces the packages instead of duplicating
                // them.
                list.clear();
                list.addAll(response.getList());
                moneyAdapter.setNewData(response.getList());
                moneyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @OnClick({R.id.text_consumerDetails, R.id.tv_record_recharge, R.id.tv_chongzhi, R.id.checkbox, R.id.tv_agreement, R.id.txt_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles agreement and keeps the checkbox in step with it. Unticking greys the pay
            // button, and ticking restores the blue background only when a package is already
            // selected.
            case R.id.checkbox:
                if (agreement) {
                    checkbox.setChecked(false);
                    agreement = false;
                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                } else {
                    agreement = true;
                    checkbox.setChecked(true);
                    if (!selectId.equals("")) {
                        tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                    }
                }

                break;
            case R.id.text_consumerDetails:
                gotoActivity(ConsumerDetailsActivity.class);
                break;
            // Tapping the agreement text toggles the agreement exactly as the checkbox does.
            case R.id.tv_agreement:
                if (agreement) {
                    checkbox.setChecked(false);
                    agreement = false;
                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                } else {
                    agreement = true;
                    checkbox.setChecked(true);
                    if (!selectId.equals("")) {
                        tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                    }

                }
                break;
            case R.id.tv_chongzhi:
                // Checks agreement first and then the selection, showing an info toast and
                // returning if either is missing, so neither the dialog nor PaymentHelper runs
                // without both.
                if (!agreement) {
                    Toasty.info(getActivity(), "您未同意充值消费协议").show();
                    return;
                }
                if (selectId.equals("")) {
                    Toasty.info(getActivity(), "请选择您要充值的金额").show();
                    return;
                }
                // Each choice dismisses the dialog, then calls initPay with the selectId current
                // at the moment the choice is tapped.
                final PaymentDialog dialog = new PaymentDialog(mthis);
                dialog.setAliPay(v -> {
                    dialog.dismiss();
                    initPay(ALI_PAY, selectId);
                })
                        .setWxPay(v -> {
                            dialog.dismiss();
                            initPay(WX_PAY, selectId);
                        });
                dialog.show();

                break;
            case R.id.tv_record_recharge:
                Bundle bundle = new Bundle();
                bundle.putString("type", "recharge");
                gotoActivity(RechargeRecordActivity.class, false, bundle);
                break;
            case R.id.txt_recharge:
                JsToJumpUtil.getInstance().JsTo(AppConfig.REC_PROTOCOL,mthis,"",false);
                break;
        }
    }

    private void initPay(int payType, String id) {

        // A new helper is built against the host activity on each call, and the field then points
        // at this newest one.
        paymentHelper = new PaymentHelper(getActivity());
        switch (payType) {
            case ALI_PAY:
                paymentHelper.initPay(id,ALI_PAY);
                break;
            case WX_PAY:
                paymentHelper.initPay(id,WX_PAY);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no payment was started, since the helper is only created in initPay.
        if(paymentHelper != null){
            paymentHelper.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a payment or another screen requests the income
        // data again.
        getInfo();
    }

    /**
     * Delivered on the main thread, because the PayResultEvent branch updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof MessageEvent) {
            String flag = ((MessageEvent) event).flag;
            switch (flag) {
                // This flag is matched but triggers no action here.
                case "chortcutCallback":
                    break;
            }
        } else if (event instanceof PayResultEvent) {
            String billy=((PayResultEvent) event).getBean();
            // The new balance is cached under "bean", the key initView reads, so a rebuilt view
            // starts from this value.
            SPUtils.getInstance().put("bean",billy);
            textMoney.setText(billy);
        }
    }

    private void getInfo(){

        // Sends no parameters. A missing data payload ends the success path early, and a failure
        // shows an info toast.
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> data) {
                BeanIncomeResponse response = data.getData();
                if (response == null) {

                    return;
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "获取米粒收益首页：error").show();
            }
        });
    }


}
