/*
 * Lists PK friends, each with a round avatar and nickname. From the item's two string flags it
 * either offers an invite button or shows a status text. The invite button posts a MessageEvent
 * tagged "pkfriend" with the friend's user id on the default EventBus. Rows that cannot be invited
 * show why instead. The context is set in the constructor, so image loading can use it.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.utils.GlideUtil;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * PK 好友列表。正在直播且不在 PK 中的好友可以邀请：点"邀请"发出 MessageEvent("pkfriend", user_id)，
 * 直播间收到后打开 PK 邀请设置。
 */
public class MyPKFriendAdapter extends BaseQuickAdapter<HotLiveListBean, BaseViewHolder> {

    public MyPKFriendAdapter(Context context, @Nullable List<HotLiveListBean> data) {
        super(R.layout.item_my_pk_friend, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLiveListBean item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());

        // Both flags count as true only when the string is exactly "1"; null, "0" or any other
        // value counts as false.
        boolean living = TextUtils.equals(item.getIs_living(), "1");
        boolean pking = TextUtils.equals(item.getIs_pk(), "1");
        // Example: living "1" with PK "0" shows the invite button. PK "1" shows "PK中", even if the
        // friend is not living. Living "0" with PK "0" shows "未开播".
        if (living && !pking) {
            helper.setGone(R.id.tv_invite, true).setGone(R.id.tv_status, false);
            // The click listener is set again on every bind, so a recycled row posts the user id
            // of the item it now shows.
            helper.getView(R.id.tv_invite).setOnClickListener(v ->
                    EventBus.getDefault().post(new MessageEvent("pkfriend", item.getUser_id())));
        } else {
            helper.setGone(R.id.tv_invite, false).setGone(R.id.tv_status, true);
            helper.setText(R.id.tv_status, pking ? "PK中" : "未开播");
        }
    }
}
