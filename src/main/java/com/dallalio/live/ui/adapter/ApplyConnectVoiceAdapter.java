/*
 * Binds pending voice-link requests, one row each with a round avatar and a nickname. The invite
 * label is hidden so the row offers accepting only. Clicks on the avatar and on the accept button
 * go to the adapter's child-click listener.
 */
package com.dallalio.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.ApplyConnectVoice;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 连麦申请：头像、昵称和接受按钮
 */
public class ApplyConnectVoiceAdapter extends BaseQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {

    public ApplyConnectVoiceAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_connect_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setGone(R.id.tv_invite_connect, false)
                .addOnClickListener(R.id.iv_header, R.id.tv_accept);
    }
}
