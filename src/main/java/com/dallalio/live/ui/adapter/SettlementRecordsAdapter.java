/*
 * Lists settlement records in a RecyclerView, grouped under sticky month headers through
 * StickyRecyclerHeadersAdapter. The header decoration calls getHeaderId for each position. When it
 * needs a header, it creates one with onCreateHeaderViewHolder and fills it through
 * onBindHeaderViewHolder from the FlowLogInfo at the position it passes. The header shows that
 * record's month, income total and exchange total. Normal rows show the payment channel icon,
 * payee, account, status, creation time and amount. The list given to the constructor is stored as
 * is, not copied, so changes to it show up once the adapter is notified.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.FlowLogInfo;
import com.dallalio.live.listener.OnItemClickListener;

import java.util.List;

public class SettlementRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FlowLogInfo> data;

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener<Integer> onItemClickListener;

    public
    SettlementRecordsAdapter(Context context, List<FlowLogInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose getMonth() strings are equal share one header id. The list must be ordered by
        // month so that each month forms one run under a single header. A negative id means "no
        // header" to the decoration, so the hash is kept non-negative.
        return getItem(position).getMonth().hashCode() & Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's hashCode widened to long, so beans that are equal by hashCode get
        // equal ids.
        return getItem(position).hashCode();
    }

    /**
     * With null data this returns an empty FlowLogInfo instead of failing; getItemCount reports 0
     * in that case.
     */
    public FlowLogInfo getItem(int position) {
        if (data == null) return new FlowLogInfo();
        return data.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false keeps the layout params from parent without
        // adding the view; the decoration places the header itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_head, parent, false);
        return new ViewHeadHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_records, parent, false);
        return new ViewItemHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHeadHolder) {
            ViewHeadHolder headHolder = (ViewHeadHolder) holder;
            // The header reads data directly, so it needs a non-null list and a position inside
            // it.
            FlowLogInfo flowLogInfo = data.get(position);
            headHolder.textIncome.setText("收入 ¥ " + flowLogInfo.getTotal_rmb());
            // The unit label is read from SPUtils under "app_balance_unit". If nothing is stored
            // under that key, getString returns an empty string.
            headHolder.textExchange.setText("兑换" + SPUtils.getInstance().getString("app_balance_unit") + "：" + flowLogInfo.getTotal_millet());
            headHolder.textTime.setText(flowLogInfo.getMonth());

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHolder) {
            ViewItemHolder viewItemHolder = (ViewItemHolder) holder;
            FlowLogInfo flowLogInfo = data.get(position);
            // Only account_type "0" shows the Alipay icon; every other value shows the WeChat
            // icon.
            if (flowLogInfo.getAccount_type().equals("0")) {
                viewItemHolder.ivAvatar.setImageResource(R.mipmap.icon_alipay_cash);
            } else {
                viewItemHolder.ivAvatar.setImageResource(R.mipmap.icon_wechat_cash);
            }
            viewItemHolder.textPayName.setText(flowLogInfo.getCard_name());
            // Both branches set the text, so a recycled row never keeps the previous record's
            // account.
            if (!TextUtils.isEmpty(flowLogInfo.getAccount())) {
                viewItemHolder.textAccount.setText("账号 " + flowLogInfo.getAccount());
            } else {
                viewItemHolder.textAccount.setText("");
            }

            viewItemHolder.textState.setText(flowLogInfo.getStatus_str());
            // Status picks the colour: "success" gives #EFF7F7, "wait" gives #01D0C4, and any
            // other value, null included, gives #D44958. TextUtils.equals accepts null without
            // throwing.
            viewItemHolder.textState.setTextColor(Color.parseColor(TextUtils.equals(flowLogInfo.getStatus(), "success") ? "#EFF7F7" : TextUtils.equals(flowLogInfo.getStatus(), "wait") ? "#01D0C4" : "#D44958"));

            viewItemHolder.textTime.setText(flowLogInfo.getCreate_time_str());
            viewItemHolder.textMoney.setText("+ ¥" + flowLogInfo.getRmb());

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return data == null ? 0 : data.size();
    }

    class ViewHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.ll_choiceTime)
        LinearLayout llChoiceTime;
        @BindView(R.id.text_exchange)
        TextView textExchange;
        @BindView(R.id.text_income)
        TextView textIncome;

        public ViewHeadHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds one record row's six views; they are filled by the generated ViewItemHolder binding
     * when the holder is constructed.
     */
    class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.text_payName)
        TextView textPayName;
        @BindView(R.id.text_account)
        TextView textAccount;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.text_state)
        TextView textState;

        public ViewItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
