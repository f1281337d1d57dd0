/*
 * Binds one row of a video reward ranking: round avatar, rank number, nickname, and the total
 * amount followed by "钻石". The rows are built from RewardRankResponse items.
 */
package com.dallalio.live.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.RewardRankResponse;
import com.dallalio.live.ui.adapter.base.BaseAppQuickAdapter;
import com.dallalio.live.utils.GlideUtil;

/**
 * 视频打赏榜的一行：名次、头像、昵称和打赏的钻石数
 */
public class RewardRankAdapter extends BaseAppQuickAdapter<RewardRankResponse, BaseViewHolder> {

    public RewardRankAdapter() {
        super(R.layout.item_reward_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRankResponse item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_rank_avatar));
        // String.valueOf turns the rank into text, so the CharSequence version of setText is the
        // one called.
        helper.setText(R.id.tv_rank_num, String.valueOf(item.getRank()));
        helper.setText(R.id.tv_rank_name, item.getNickname());
        helper.setText(R.id.tv_rank_bean, item.getTotal_bean() + "钻石");
    }
}
