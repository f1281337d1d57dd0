/*
 * Binds recharge tiers, each showing the amount with a stored unit text and a price with a ￥
 * prefix. The highlight comes straight from each item's seleted flag. A tap reports the tier id,
 * its position and the state the tier would have after the tap. The caller owns the flags and must
 * update them and refresh.
 */
package com.dallalio.live.ui.adapter;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.MyBeanResponse;

/**
 * 钱包充值页的充值档位（两列）。点一格把 id、位置和点后的勾选状态交给 OnChildViewClick：
 * 点未选中的格子是选中，点已选中的格子是取消。选中状态存在 item 的 seleted 上，由调用方改。
 */
public class RechargeMoneyAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {

    private OnChildViewClick mOnChildViewClick;

    public RechargeMoneyAdapter() {
        // Passing null makes the base adapter start with an empty list; the tiers are supplied
        // later.
        super(R.layout.item_recharge_money, null);
    }

    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        this.mOnChildViewClick = onChildViewClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBeanResponse.ListBean item) {
        // The unit text is read from SPUtils under app_recharge_unit on every bind; for bean_num
        // 60 the row shows 60 followed by that text.
        helper.setText(R.id.tv_getGold, item.getBean_num() + SPUtils.getInstance().getString("app_recharge_unit"))
                .setText(R.id.tv_payMoney, "￥" + item.getPrice());
        helper.itemView.setSelected(item.isSeleted());
        helper.itemView.setOnClickListener(v -> {
            if (mOnChildViewClick != null) {
                // Passes the flipped state: tapping a selected tier reports false, and tapping an
                // unselected one reports true. The flag itself is left unchanged.
                mOnChildViewClick.onClickItem(item.getId(), helper.getAdapterPosition(), !item.isSeleted());
            }
        });
    }

    public interface OnChildViewClick {
        void onClickItem(String id, int position, boolean isChecked);
    }
}
