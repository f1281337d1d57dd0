/*
 * Fills one row of the "@ me" message list from a CommentListResponse: a round avatar, the video
 * cover, then nickname, time and the comment text. The avatar and nickname are registered as child
 * views, so their taps reach the item child click listener. A tap anywhere else on the row goes to
 * the item click listener.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.CommentListResponse;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 消息中心"@我的"：发送者头像、昵称、时间、@我的评论内容和视频封面。
 * 头像和昵称的点击交给 OnItemChildClickListener（去个人主页），点行去视频详情。
 */
public class MsgAtAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgAtAdapter(@Nullable List<CommentListResponse> data) {
        super(R.layout.item_msg_at, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, item.getCover_url(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_content, item.getContent());
        // BaseQuickAdapter forwards child-view taps only for ids added here, and the registration
        // has to be repeated on every bind.
        helper.addOnClickListener(R.id.avatar, R.id.username);
    }
}
