/*
 * Binds the online-user list of a live room. Each row has a round avatar and a nickname. A tap on
 * a row hands that user's jump value to JsToJumpUtil, which performs the navigation.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.entity.response.ActivityConnectVoice;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 直播间在线用户列表：头像和昵称，点行按用户的 jump 地址跳转
 */
public class OnlineUserAdapter extends BaseQuickAdapter<ActivityConnectVoice.ActivityConnect, BaseViewHolder> {

    public OnlineUserAdapter(@Nullable List<ActivityConnectVoice.ActivityConnect> data) {
        super(R.layout.item_online_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityConnectVoice.ActivityConnect item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // The listener is replaced on each bind, so a recycled row always jumps with the jump
        // value of the item it currently shows.
        helper.itemView.setOnClickListener(v -> JsToJumpUtil.getInstance().JsTo(item.getJump(), mContext, "", false));
    }
}
