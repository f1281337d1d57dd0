/*
 * Shows a ranking list with one row per entry: avatar, rank number, nickname, total with the
 * stored balance unit, and gender and level icons. The rank number and the highlight colour come
 * from the adapter position, not from the item, so the data must arrive sorted. Tapping a row
 * passes the item's jump value to JsToJumpUtil.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.entity.response.SingleRankInfo;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.LiveUtils;

import java.util.List;

public class SingleRankAdapter extends BaseQuickAdapter<SingleRankInfo.DataBean, BaseViewHolder> {

    public SingleRankAdapter(@Nullable List<SingleRankInfo.DataBean> data) {
        super(R.layout.adapter_single_rank, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SingleRankInfo.DataBean item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        // the top three ranks use a highlight color
        helper.setTextColor(R.id.text_rank, helper.getAdapterPosition() < 3 ? mContext.getResources().getColor(R.color.textColor10) : mContext.getResources().getColor(R.color.textColor1));
        // The rank shown is position plus one. Positions 0, 1 and 2 show 1 to 3 in textColor10;
        // position 3 shows 4 in textColor1.
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.text_rank, "" + (helper.getAdapterPosition() + 1))
                .setText(R.id.text_num, item.getTotal_bean() + SPUtils.getInstance().getString("app_balance_unit"))
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()));

        // The listener is set again on each bind, so it always captures the item for the current
        // position.
        helper.itemView.setOnClickListener(v -> {
            JsToJumpUtil.getInstance().JsTo(item.getJump(), mContext, "", false);
        });
    }
}
