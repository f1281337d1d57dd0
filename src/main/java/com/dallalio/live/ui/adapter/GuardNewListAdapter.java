/*
 * Binds guard members with an avatar, a nickname and a follow button whose text and selected state
 * come from is_follow. The adapter does not act on clicks itself. The avatar, the name and the
 * button report to the child-click listener, which decides what following does.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.GuardListInfo;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 主播守护团成员列表。头像、昵称和关注按钮的点击交给 OnItemChildClickListener。
 */
public class GuardNewListAdapter extends BaseQuickAdapter<GuardListInfo.DataBean, BaseViewHolder> {

    public GuardNewListAdapter(@Nullable List<GuardListInfo.DataBean> data) {
        super(R.layout.item_guard_new_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardListInfo.DataBean item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.username, item.getNickname());
        // is_follow "1" 已关注，其他值显示关注
        boolean followed = TextUtils.equals(item.getIs_follow(), "1");
        helper.setText(R.id.tv_masterFollow, followed ? "已关注" : "关注");
        // Selected is the opposite of followed, so the selected state marks the not-yet-followed
        // case. For example, is_follow "0" shows 关注 with the button selected.
        helper.getView(R.id.tv_masterFollow).setSelected(!followed);
        helper.addOnClickListener(R.id.avatar, R.id.username, R.id.tv_masterFollow);
    }
}
