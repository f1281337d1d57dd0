/*
 * Lists system notices. request tags the shared parameter map with cat_type=system and sends it
 * through getSystemList. Each row shows the notice's title, content and time in the shared message
 * layout, without an avatar.
 */
package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.NotifyResponse;

import java.util.Map;

/**
 * 消息中心-系统通知（Message.getList，cat_type=system）
 */
public class MsgNotifyActivity extends BaseListActivity<NotifyResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_notify;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_msg_notify;
    }

    @Override
    protected String getTitleText() {
        return "系统通知";
    }

    @Override
    protected BaseQuickAdapter<NotifyResponse, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<NotifyResponse, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, NotifyResponse item) {
                // setGone's flag means visible, so false hides the avatar because notices have no
                // sender picture.
                helper.setGone(R.id.iv_msg_avatar, false);
                helper.setText(R.id.tv_msg_name, item.getTitle());
                helper.setText(R.id.tv_msg_content, item.getContent());
                helper.setText(R.id.tv_msg_time, item.getCreate_time());
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        map.put("cat_type", "system");
        AppApiService.getInstance().getSystemList(map, listObserver());
    }
}
