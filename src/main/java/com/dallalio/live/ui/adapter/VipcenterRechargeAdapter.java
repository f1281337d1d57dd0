/*
 * Binds the VIP center package list: name, price with the stored unit text, and a buy button. The
 * buy button hands the package id and name to an optional listener.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.VipCenterResponse;

/**
 * VIP 中心的套餐列表：名称、价格和"购买"按钮，点购买把套餐 id 和名称交给监听
 */
public class VipcenterRechargeAdapter extends BaseQuickAdapter<VipCenterResponse.VipsBean, BaseViewHolder> {

    private OnRecyclerViewItemClickListener mListener;

    public VipcenterRechargeAdapter(Context context) {
        // Starts with an empty list; the context is set here, before any row is bound.
        super(R.layout.item_vipcenter_recharge, null);
        this.mContext = context;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterResponse.VipsBean item) {
        helper.setText(R.id.tv_vip_name, item.getName())
                .setText(R.id.tv_vip_price, item.getPrice() + SPUtils.getInstance().getString("app_recharge_unit"));
        // Only the buy button reacts. It is rebound each time so a recycled row reports its
        // current package, and without a listener the tap does nothing.
        helper.getView(R.id.tv_vip_buy).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item.getId(), item.getName());
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String id, String name);
    }
}
