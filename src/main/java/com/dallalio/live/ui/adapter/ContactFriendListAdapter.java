/*
 * Binds one friend row from a FansResponse: the avatar loads round into iv_avatar and the nickname
 * is set. The constructor takes no data, so rows come from data supplied later through the base
 * adapter.
 */
package com.dallalio.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.FansResponse;
import com.dallalio.live.utils.GlideUtil;

/**
 * 好友列表的一行：头像和昵称。
 */
public class ContactFriendListAdapter extends BaseQuickAdapter<FansResponse, BaseViewHolder> {

    public ContactFriendListAdapter() {
        super(R.layout.item_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansResponse item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
    }
}
