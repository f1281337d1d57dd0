/*
 * Binds the active-user list of a live room: round avatar and nickname. The avatar and the
 * invite-to-connect button are registered as child clicks, so the caller's item child click
 * listener handles them.
 */
package com.dallalio.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.ActivityConnectVoice;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 直播间的活跃用户：头像、昵称和邀请连麦按钮
 */
public class RecentlyActiveAdapter extends BaseQuickAdapter<ActivityConnectVoice.ActivityConnect, BaseViewHolder> {

    public RecentlyActiveAdapter(List<ActivityConnectVoice.ActivityConnect> data) {
        super(R.layout.item_connect_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityConnectVoice.ActivityConnect item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_header));
        // The accept view in this layout is always hidden in this list. Only the avatar and invite
        // taps reach the child click listener.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setGone(R.id.tv_accept, false)
                .addOnClickListener(R.id.iv_header, R.id.tv_invite_connect);
    }
}
