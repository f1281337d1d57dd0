/*
 * Shows collected topics as "#title" rows, using the same row layout as topic selection.
 */
package com.dallalio.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.TopicCollectBean;

import java.util.List;

/**
 * 收藏的话题：一行一个 “#标题”。
 */
public class TopicCollectAdapter extends BaseQuickAdapter<TopicCollectBean, BaseViewHolder> {

    public TopicCollectAdapter(List<TopicCollectBean> data) {
        super(R.layout.item_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCollectBean item) {
        // The shared layout's tick view is always hidden, because no selection happens in this
        // list.
        helper.setText(R.id.tv_topic, "#" + item.getTitle()).setGone(R.id.iv_selected, false);
    }
}
