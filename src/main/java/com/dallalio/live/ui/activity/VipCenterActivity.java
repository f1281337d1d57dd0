/*
 * Shows the VIP center: the user's avatar, nickname, VIP badge and expiry text, a list of
 * purchasable VIP packages and a server-driven list of menu rows. All of this is reloaded by the
 * vipCenter request on every onResume. Tapping a package opens a confirm dialog that leads to
 * buyVip. A successful purchase updates the badge and expiry, persists both in SPUtils and posts
 * two EventBus events. A RechargeEvent arriving through EventBus shows a dialog that leads to
 * MyNewWalletActivity, and the right toolbar button opens RechargeRecordActivity.
 */
package com.dallalio.live.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.BuyVipResponse;
import com.dallalio.live.entity.response.VipCenterResponse;
import com.dallalio.live.event.RechargeEvent;
import com.dallalio.live.event.UpdatePersonalInfoEvent;
import com.dallalio.live.event.VideoOpenVipEvent;
import com.dallalio.live.ui.adapter.VipcenterRechargeAdapter;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.view.CommonDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipCenterActivity extends BaseActivity implements View.OnClickListener, VipcenterRechargeAdapter.OnRecyclerViewItemClickListener, IEventBus {
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.vip_avatar)
    ImageView mAvatar;
    @BindView(R.id.vip_name)
    TextView mVipName;
    @BindView(R.id.vip_iv)
    ImageView mVipIv;
    @BindView(R.id.tv_un_open)
    TextView mTvUnOpen;
    @BindView(R.id.container_ll)
    LinearLayout mContainerLl;
    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerPay;
    /**
     * The adapter is created in initView and is refilled on each resume, and it reports package
     * taps back through onItemClick.
     */
    VipcenterRechargeAdapter vipcenterRechargeAdapter;
    /**
     * This holds the last package list received, which is the same list handed to the adapter.
     */
    List<VipCenterResponse.VipsBean> vips;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is used as the title bar so content is not drawn under the status bar, with
        // light status-bar text.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_vip));
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("购买记录");
        // mthis serves as the Context for the layout manager, the adapter, Glide and the dialogs
        // throughout this class.
        mRecyclerPay.setLayoutManager(new LinearLayoutManager(mthis));
        vipcenterRechargeAdapter    = new VipcenterRechargeAdapter(mthis);
        vipcenterRechargeAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerPay.setAdapter(vipcenterRechargeAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than initData means the screen refreshes whenever the user
        // returns, for example from the wallet or the records screen; the request is sent with
        // null parameters.
        AppApiService.getInstance().vipCenter(null, new NetObserver<BaseResponse<VipCenterResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is added to the activity's composite so it is tracked alongside
                // the activity's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VipCenterResponse> response) {
                VipCenterResponse data = response.getData();
                VipCenterResponse.UserBean user = data.getUser();
                GlideUtil.getInstance().loadRound(mthis, user.getAvatar(), mAvatar);
                mVipName.setText(user.getNickname());
                String vip_status = user.getVip_status();
                // Only the status "1" shows the badge; "0", null and any other value hide it,
                // since TextUtils.equals also accepts null.
                if (TextUtils.equals(vip_status, "0")) {
                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {
                    mVipIv.setVisibility(View.VISIBLE);
                } else {
                    mVipIv.setVisibility(View.GONE);
                }
                String vip_expire_str = user.getVip_expire_str();
                mTvUnOpen.setText(vip_expire_str);
                vips = data.getVips();
                vipcenterRechargeAdapter.setNewData(vips);
                List<VipCenterResponse.MenusBean> menus = data.getMenus();
                // The rows are cleared before they are rebuilt; without this, each resume would
                // append another copy, so three menus would become six rows on the second visit.
                if (mContainerLl.getChildCount() > 0) {
                    mContainerLl.removeAllViews();
                }
                for (VipCenterResponse.MenusBean bean : menus) {
                    // Passing the container with attachToRoot false gives the row the container's
                    // layout params, and addView below attaches it explicitly.
                    View inflate = LayoutInflater.from(mthis).inflate(R.layout.vipcenter_item, mContainerLl, false);
                    ImageView vip_iv = inflate.findViewById(R.id.vip_iv);
                    TextView vip_tv = inflate.findViewById(R.id.vip_tv);
                    ImageView arrow_right = inflate.findViewById(R.id.arrow_right);
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, bean.getIcon(), vip_iv);
                    vip_tv.setText(bean.getName());
                    // An empty url hides the arrow, but the row stays clickable and still passes
                    // that empty url to JsTo.
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        arrow_right.setVisibility(View.GONE);
                    }
                    // The lambda captures this row's bean, so each row opens its own url.
                    inflate.setOnClickListener(v -> {
                        JsToJumpUtil.getInstance().JsTo(bean.getUrl(), mthis, "", false);
                    });
                    mContainerLl.addView(inflate);
                }
            }

            // Errors are ignored, so whatever the screen showed before stays visible.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // tv_bar_right is the only view registered with this listener; it opens the records screen
        // with type "buy".
        if (i == R.id.tv_bar_right) {
            Bundle bundle = new Bundle();
            bundle.putString("type","buy");
            gotoActivity(RechargeRecordActivity.class, false,bundle);
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_vipcenter;
    }

    @Override
    public void onItemClick(View view, String id, String name) {
        // The three texts are set after show(), through the dialog's public view fields.
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(view1 -> {
                    commonDialog.dismiss();
                    // The dialog is dismissed before the purchase request, so a second confirm tap
                    // cannot be made on the same dialog.
                    buyVip(id);
                })
                .setNegativeButton(view12 -> commonDialog.dismiss()).show();
        commonDialog.mTxtSure.setText("确定");
        commonDialog.mTxtCancel.setText("取消");
        commonDialog.mTvTips.setText("确定要购买" + name +"吗？");
    }

    private void buyVip(String id) {
        // The request body carries only the package id that the adapter passed to onItemClick.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);

        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {
                BuyVipResponse data = response.getData();
                String vip_status = data.getVip_status();
                String vip_expire_str = data.getVip_expire_str();
                mTvUnOpen.setText(vip_expire_str);
                // This uses the same status-to-badge rule as the vipCenter response, but it
                // applies it to the purchase response's own fields.
                if (TextUtils.equals(vip_status, "0")) {
                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {
                    mVipIv.setVisibility(View.VISIBLE);
                } else {
                    mVipIv.setVisibility(View.GONE);
                }
                // Status and expiry are saved under "vip_status" and "vip_expire" so other screens
                // can read the new state without a request.
                SPUtils.getInstance().put("vip_status",vip_status);
                SPUtils.getInstance().put("vip_expire",vip_expire_str);
                // Two events are posted so that subscribers elsewhere can react to the purchase.
                EventBus.getDefault().post(new VideoOpenVipEvent());
                EventBus.getDefault().post(new UpdatePersonalInfoEvent("buyvip"));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * When a RechargeEvent is received, a confirm dialog appears whose positive button opens
     * MyNewWalletActivity; unlike the purchase dialog, it sets no cancel text.
     */
    @Subscribe
    public void onEvent(RechargeEvent event) {
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                gotoActivity(MyNewWalletActivity.class);
            }
        })
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });

        commonDialog.show();
        commonDialog.mTvTips.setText("您的钻石不足，需要充值");
        commonDialog.mTxtSure.setText("确定");
    }
}
