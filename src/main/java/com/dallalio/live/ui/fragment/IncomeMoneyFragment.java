/*
 * Shows the user's income balances and their breakdown, and sends taps to the detail, settlement
 * and withdrawal screens. initView sets fixed labels and shows the balance cached under "millet"
 * in SPUtils. Each onResume, and each matching MessageEvent, calls getInfo, whose response fills
 * the totals and stores milletDetails and today_details. The click handler reads those stored
 * fields to build the Bundle for BeanCommonActivity, so detail screens get the figures from the
 * latest successful response. The settlement row first fetches the withdrawal account and opens
 * WithdrawCashActivity only when that request succeeds.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.entity.response.BeanIncomeResponse;
import com.dallalio.live.entity.response.FlowAccountBean;
import com.dallalio.live.event.PayResultEvent;
import com.dallalio.live.ui.activity.BeanCommonActivity;
import com.dallalio.live.ui.activity.SettlementRecordsActivity;
import com.dallalio.live.ui.activity.WithdrawCashActivity;
import com.dallalio.live.widget.ShiftyTextview;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeMoneyFragment extends BaseFragment implements IEventBus {

    /**
     * Injected by IncomeMoneyFragment_ViewBinding; these view fields are usable only between bind
     * and unbind.
     */
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.text_settlement)
    TextView textSettlement;
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.count_guzi)
    TextView countGuzi;
    @BindView(R.id.count_bean_tv)
    TextView countBeanTv;
    @BindView(R.id.yue_guzi)
    TextView yueGuzi;
    @BindView(R.id.bean_balance_tv)
    TextView beanBalanceTv;
    @BindView(R.id.freeze_guzi)
    TextView freezeGuzi;
    @BindView(R.id.tv_dongjie_bean)
    TextView tvDongjieBean;
    @BindView(R.id.iv_bean)
    ImageView ivBean;
    @BindView(R.id.video_income_bean)
    TextView videoIncomeBean;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.tv_video_income_guzi)
    TextView tvVideoIncomeGuzi;
    @BindView(R.id.rv_video_income_guzi)
    RelativeLayout rvVideoIncomeGuzi;
    @BindView(R.id.iv_live_income_guzi)
    ImageView ivLiveIncomeGuzi;
    @BindView(R.id.live_income_bean)
    TextView liveIncomeBean;
    @BindView(R.id.iv_arror_live_income_guzi)
    ImageView ivArrorLiveIncomeGuzi;
    @BindView(R.id.tv_live_income_guzi)
    TextView tvLiveIncomeGuzi;
    @BindView(R.id.rv_live_income_guzi)
    RelativeLayout rvLiveIncomeGuzi;
    @BindView(R.id.iv_other_income_guzi)
    ImageView ivOtherIncomeGuzi;
    @BindView(R.id.other_income_bean)
    TextView otherIncomeBean;
    @BindView(R.id.iv_arrow_other_income_guzi)
    ImageView ivArrowOtherIncomeGuzi;
    @BindView(R.id.tv_other_income_guzi)
    TextView tvOtherIncomeGuzi;
    @BindView(R.id.rv_other_income_guzi)
    RelativeLayout rvOtherIncomeGuzi;
    @BindView(R.id.rv_other_guzijiesuan)
    TextView rvOtherGuzijiesuan;
    /**
     * The rate copied from the latest income response by getInfo.
     */
    private String rate="";
    /**
     * Cumulative per-source totals from the latest response; null until getInfo first succeeds.
     */
    private BeanIncomeResponse.MilletDetailsBean milletDetails;
    /**
     * Today's per-source amounts from the latest response; null until getInfo first succeeds, and
     * null again if a response leaves them out.
     */
    private BeanIncomeResponse.TodayDetailsBean today_details;

    @Override
    protected int getLayoutId() {
        // Every id bound by the ViewBinding class must exist in this layout, or binding throws.
        return R.layout.fragment_income_money;
    }


    @Override
    protected void initView() {
        // Labels are set in code, overriding any text the layout gives these views.
        countBeanTv.setText("累计收益");
        beanBalanceTv.setText("收益余额");
        tvDongjieBean.setText("冻结收益");
        videoIncomeBean.setText("视频收益");
        liveIncomeBean.setText("直播收益");
        otherIncomeBean.setText("其他收益");
        rvOtherGuzijiesuan.setText("收益结算");
        textIncome.setText("收益余额");
        // getInfo never updates this view, so it changes only when initView runs again with a new
        // cached value.
        textMoney.setNumberString(SPUtils.getInstance().getString("millet"));
    }

    @OnClick({R.id.rv_live_income_guzi, R.id.rv_other_guzijiesuan, R.id.rv_other_income_guzi, R.id.rv_video_income_guzi, R.id.text_settlement})
    public void onViewClicked(View view) {
        // The ids here match the five views wired to this method in the ViewBinding constructor.
        switch (view.getId()) {
            case R.id.rv_live_income_guzi:
                // These cases read today_details and milletDetails, which are assigned only in
                // getInfo's onSuccess, so the values are blank until that response has arrived. "" + value
                // turns ints and strings alike into text, and a null string becomes "null".
                Bundle bundle = new Bundle();
                bundle.putString("todayIncome", today_details == null ? "" : ""+today_details.getLive());
                bundle.putString("countIncome", milletDetails == null ? "" : ""+milletDetails.getLive());
                bundle.putString("type", "live");
                gotoActivity(BeanCommonActivity.class,false,bundle);
                break;
            case R.id.rv_other_guzijiesuan:
                // The withdrawal screen opens only after the account request succeeds; a failed
                // request opens nothing.
                getFlowAccount();
                break;
            case R.id.rv_other_income_guzi:
                bundle = new Bundle();
                bundle.putString("todayIncome", today_details == null ? "" : ""+today_details.getOther());
                bundle.putString("countIncome", milletDetails == null ? "" : ""+milletDetails.getOther());
                bundle.putString("type", "other");
                gotoActivity(BeanCommonActivity.class,false,bundle);
                break;
            case R.id.rv_video_income_guzi:
                bundle = new Bundle();
                bundle.putString("todayIncome", today_details == null ? "" : ""+today_details.getFilm());
                bundle.putString("countIncome", milletDetails == null ? "" : ""+milletDetails.getFilm());
                bundle.putString("type", "video");
                gotoActivity(BeanCommonActivity.class,false,bundle);
                break;
            case R.id.text_settlement:
                // Settlement records need no extra data, so no Bundle is passed.
                gotoActivity(SettlementRecordsActivity.class, false);
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning from any screen opened here shows fresh figures.
        super.onResume();
        getInfo();
    }

    /**
     * 获取收益信息
     */
    private void getInfo() {
        // The subscription is handed to addCompositeDisposable, and the response writes straight
        // into the views and the stored detail fields.
        AppApiService.getInstance().milletIndex(null,
                new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BeanIncomeResponse> response) {
                        BeanIncomeResponse data = response.getData();
                        // A response without data leaves all views and stored details as they
                        // were.
                        if (data == null) {
                            return;
                        }
                        // An empty cumulative total keeps the old text rather than blanking it.
                        // The balance and frozen amount below are set even when empty.
                        if(!TextUtils.isEmpty(data.getHis_millet())){
                            countGuzi.setText(data.getHis_millet());
                        }
                        yueGuzi.setText(data.getMillet());
                        String fre_millet = data.getFre_millet();
                        freezeGuzi.setText(fre_millet);
                        milletDetails = data.getMillet_details();
                        // film and other are ints and are turned into text with + "" (120 becomes
                        // "120"). live is already a string and is set as is.
                        int film = milletDetails.getFilm();
                        tvVideoIncomeGuzi.setText(film+"");
                        String live = milletDetails.getLive();
                        tvLiveIncomeGuzi.setText(live);
                        int other = milletDetails.getOther();
                        tvOtherIncomeGuzi.setText(other+"");
                        // Stored for the click handler; if this is null, the handler sends an
                        // empty today value.
                        today_details = data.getToday_details();
                        rate = data.getRate();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }


                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent msg) {
        if (msg instanceof MessageEvent) {
            String code = ((MessageEvent) msg).flag;
            int flag = -1;
            // The hashCode switch narrows the flag, and equals confirms it, so only the exact
            // string "chortcutCallback" sets flag to 0. Any other flag leaves -1 and does nothing.
            // A null flag would throw on hashCode.
            switch (code.hashCode()) {
                case -1054286661:
                    if (code.equals("chortcutCallback")) {
                        flag = 0;
                    }
                    break;
            }
            switch (flag) {
                case 0:
                    getInfo();
                    break;
            }
        } else if (msg instanceof PayResultEvent) {
            //支付成功后保存 bean
            String bean = ((PayResultEvent) msg).getBean();
            // Only the cache is updated; no view in this fragment changes.
            SPUtils.getInstance().put("bean", bean);
        }
    }

    /**
     * 获取提现账户信息
     */
    private void getFlowAccount() {
        // Unlike in getInfo, the observer type here is FlowAccountBean itself, so getData is
        // called on the bean directly.
        AppApiService.getInstance().getFlowAccount(null,
                new NetObserver<FlowAccountBean>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);

                    }

                    @Override
                    public void onSuccess(FlowAccountBean bean) {
                        Bundle mBundle = new Bundle();
                        // can_millet and change_ratio are passed as strings under "millet" and
                        // "cash_rate", and the whole account is passed as a Parcelable under
                        // "account", for WithdrawCashActivity to read.
                        mBundle.putString("millet", bean.getData().getCan_millet());
                        mBundle.putString("cash_rate", bean.getData().getChange_ratio());
                        mBundle.putParcelable("account", bean.getData());
                        gotoActivity(WithdrawCashActivity.class, false, mBundle);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }


                });
    }
}
