/*
 * Binds VIP package cells in a live-room dialog: a name, and a price followed by the stored unit
 * text. One position is highlighted. The click listener comes from the base adapter and is called
 * with the cell's current position.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.RecyclerBaseAdapter;
import com.dallalio.live.entity.response.VipCenterResponse;

/**
 * 直播间 VIP 充值弹窗的套餐格子，select 是高亮的位置（从 0 开始）
 */
public class VipRechargeAdapter extends RecyclerBaseAdapter<VipCenterResponse.VipsBean> {

    /**
     * Defaults to the first package.
     */
    private int select = 0;

    public VipRechargeAdapter(Context context) {
        super(context);
    }

    public void setSelect(int select) {
        this.select = select;
        // Full refresh, so both the previously highlighted cell and the new one redraw.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_recharge, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        // Set once per holder, with the position read at tap time; taps while the position is
        // NO_POSITION, such as during removal, are ignored.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClickListener(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VipCenterResponse.VipsBean bean = list.get(position);
        viewHolder.tvVipName.setText(bean.getName());
        viewHolder.tvVipPrice.setText(bean.getPrice() + SPUtils.getInstance().getString("app_recharge_unit"));
        // Only the cell whose position equals select is selected; select 2 highlights the third
        // cell.
        viewHolder.itemView.setSelected(position == select);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvVipName;
        TextView tvVipPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvVipName = itemView.findViewById(R.id.tv_vip_name);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
        }
    }
}
