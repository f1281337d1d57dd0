/*
 * Renders each chat row into the single tv_chat_content view. It uses the prebuilt styled text
 * first, then the HTML body, and otherwise an empty string.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.websocket.ChatBean;

import java.util.List;

/**
 * 直播间聊天列表。每行显示 WsChatService 拼好样式的文本（等级、徽章、昵称、内容）；
 * 公告（comMsg）没有拼好的文本，显示它的 HTML 内容。
 */
public class ChatListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    public ChatListAdapter(Context context, @Nullable List<ChatBean> data) {
        super(R.layout.item_chat_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        // The check is for null, not emptiness: a styled message that is non-null but empty still
        // takes priority over the HTML.
        if (item.getSendChatMsg() != null) {
            helper.setText(R.id.tv_chat_content, item.getSendChatMsg());
        } else if (!TextUtils.isEmpty(item.getMsgHtml())) {
            helper.setText(R.id.tv_chat_content, Html.fromHtml(item.getMsgHtml()));
        } else {
            // Rows are recycled, so setting empty text clears whatever an earlier item left in the
            // view.
            helper.setText(R.id.tv_chat_content, "");
        }
    }
}
