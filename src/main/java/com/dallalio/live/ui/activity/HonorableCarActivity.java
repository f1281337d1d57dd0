/*
 * Shows two lists on one screen: the viewer's own cars in a single column at the top, and the
 * purchasable cars in a two-column paged grid below. The base list class drives the grid through
 * request and getList, and loadData also fetches the owned cars. Every successful purchase or use
 * calls loadData again to refetch. A purchase goes through a confirmation dialog first. An
 * insufficient-balance error opens a dialog that leads to the wallet; any other error is shown as
 * a toast.
 */
package com.dallalio.live.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.dialog.CustomDialog;
import com.dallalio.live.entity.response.HonorableCarBean;
import com.dallalio.live.entity.response.MyHonorableCarResponse;
import com.dallalio.live.entity.response.MyHonorableResponse;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.CommonDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 尊贵座驾（侧滑菜单、我的直播）：上面是我的座驾（Props.getUserProps，点一下 Props.useProps 使用或取消，
 * 使用中的座驾是进直播间时的进场特效），下面是座驾商城（Props.getPropsList，两列），点一下确认后用余额购买（Props.payProps），
 * 余额不足（1005）时引导充值。
 */
public class HonorableCarActivity extends BaseListActivity<HonorableCarBean.ListBean> {

    /**
     * Adapter for the owned-car list. It is built in initView, and both initListener and loadData
     * use it.
     */
    private BaseQuickAdapter<MyHonorableCarResponse, BaseViewHolder> mMyCarAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_honorable_car;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_honorable_car;
    }

    @Override
    protected String getTitleText() {
        return "尊贵座驾";
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder>(R.layout.item_honorable_car) {
            @Override
            protected void convert(BaseViewHolder helper, HonorableCarBean.ListBean item) {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getIcon(), helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.getName());
                // Price line: for example, price 100 and 7 days give 100钻石/7天.
                helper.setText(R.id.tv_price, item.getPrice() + "钻石/" + item.getDays() + "天");
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView myCars = findViewById(R.id.rv_my_car);
        myCars.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the generic user-row layout: the car icon goes in the avatar slot, and the name
        // plus expiry go in the nickname line.
        mMyCarAdapter = new BaseQuickAdapter<MyHonorableCarResponse, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, MyHonorableCarResponse item) {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getIcon(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getName() + "  " + item.getExpire() + " 到期");
                // An Is_use value equal to the string "1" marks the car as in use; the action
                // label is made visible on every bind.
                helper.setText(R.id.tv_action, "1".equals(item.getIs_use()) ? "使用中" : "使用");
                helper.setVisible(R.id.tv_action, true);
            }
        };
        myCars.setAdapter(mMyCarAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HonorableCarBean.ListBean car = mAdapter.getItem(position);
            // The clicked item is captured in the lambda, so the confirm button buys the car the
            // dialog was opened for.
            CustomDialog dialog = new CustomDialog(mthis, "购买" + car.getName(), "取消", "购买");
            dialog.setTextContent(car.getPrice() + "钻石，有效期" + car.getDays() + "天");
            dialog.setDialogListener(() -> buy(car));
            dialog.show();
        });
        // Tapping an owned car sends useProps whatever its current state; the server's reply
        // message is shown and the data reloads.
        mMyCarAdapter.setOnItemClickListener((adapter, view, position) -> use(mMyCarAdapter.getItem(position)));
    }

    @Override
    protected void loadData() {
        // Keeps the base behaviour for the mall grid, then fetches the owned cars, which are
        // requested without paging parameters.
        super.loadData();
        AppApiService.getInstance().getUserProps(new HashMap<>(), new NetObserver<BaseResponse<List<MyHonorableCarResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyHonorableCarResponse>> response) {
                mMyCarAdapter.setNewData(response.getData());
            }

            // Errors here are ignored, and the owned list keeps its previous content.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        AppApiService.getInstance().getPropsList(map, new ListObserver<BaseResponse<HonorableCarBean>>() {
            @Override
            protected List<HonorableCarBean.ListBean> getList(BaseResponse<HonorableCarBean> response) {
                // Missing data yields null instead of throwing.
                return response.getData() == null ? null : response.getData().getList();
            }
        });
    }

    private void buy(HonorableCarBean.ListBean car) {
        Map<String, Object> map = new HashMap<>();
        map.put("props_id", car.getId());
        AppApiService.getInstance().payProps(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                Toasty.info(mthis, response.getMsg()).show();
                // Reloads so the newly bought car appears in the owned list.
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                // Only the insufficient-balance code from AppStateCode gets the recharge dialog;
                // every other failure is just a toast.
                if (code != AppStateCode.APP_USER_NOT_MONEY_CODE.getCode()) {
                    Toasty.info(mthis, msg).show();
                    return;
                }
                // 余额不足：去钱包充值
                CommonDialog dialog = new CommonDialog(mthis);
                dialog.setPositiveButton(v -> {
                    dialog.dismiss();
                    gotoActivity(MyNewWalletActivity.class);
                }).setNegativeButton(v -> dialog.dismiss());
                // The tip text and the button label are set after show(), through the dialog's
                // public fields.
                dialog.show();
                dialog.mTvTips.setText(msg);
                dialog.mTxtSure.setText("去充值");
            }
        });
    }

    private void use(MyHonorableCarResponse car) {
        Map<String, Object> map = new HashMap<>();
        map.put("props_id", car.getId());
        AppApiService.getInstance().useProps(map, new NetObserver<BaseResponse<MyHonorableResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyHonorableResponse> response) {
                Toasty.info(mthis, response.getMsg()).show();
                // Reloads so the 使用中 label reflects the server's new state for each owned car.
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
