/*
 * Shows recharge packages from the base adapter's list. Each row shows the amount with a stored
 * unit label and its price. The row at index select is marked selected. A row click passes the
 * row's current layout position to the base class's onItemClickListener. The caller decides the
 * highlight by calling setSelect.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.RecyclerBaseAdapter;
import com.dallalio.live.entity.response.MyBeanResponse;

public class ShortcutRechargeAdapter extends RecyclerBaseAdapter<MyBeanResponse.ListBean> {

    public ShortcutRechargeAdapter(Context context) {
        super(context);
    }

    /**
     * This index starts at 0, so the first package is highlighted until setSelect is called.
     */
    private int select = 0;

    public void setSelect(int select) {
        this.select = select;
        // A full refresh is used because both the old and the new selected rows must be rebound.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_recharge_item, null);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                // The position is read at click time, so it reflects where the row is now, not
                // where it was when the holder was created.
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MyBeanResponse.ListBean bean = list.get(position);
            // The unit is read from SPUtils under "app_recharge_unit", which gives an empty string
            // if it is not set.
            viewHolder.tvGetGold.setText(bean.getBean_num() + SPUtils.getInstance().getString("app_recharge_unit"));
            viewHolder.tvPayMoney.setText("￥" + bean.getPrice());
            // Both branches set the state because a recycled view keeps its old selected flag.
            if (position == select) {
                viewHolder.itemView.setSelected(true);
            } else {
                viewHolder.itemView.setSelected(false);
            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_getGold)
        TextView tvGetGold;
        @BindView(R.id.tv_payMoney)
        TextView tvPayMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
