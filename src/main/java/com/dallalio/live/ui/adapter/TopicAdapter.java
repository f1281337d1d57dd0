/*
 * Binds topics for video publishing as "#title" rows with a tick mark. Which rows are ticked is
 * kept as a set of row positions inside the adapter, not on the topic items. setSelection flips
 * one position and redraws only that row.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.TopicBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 发布视频时选择话题：每行一个话题，点一下选中，再点取消。
 */
public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    private final Set<Integer> mSelected = new HashSet<>();

    public TopicAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.item_topic, data);
    }

    /**
     * 切换该行的选中状态，返回切换后的状态
     */
    public boolean setSelection(int position) {
        // add succeeds only when the position is new, which gives true. Otherwise remove succeeds,
        // and its negation gives false. Example: the first call for position 3 returns true, the
        // second returns false.
        boolean selected = mSelected.add(position) || !mSelected.remove(position);
        notifyItemChanged(position);
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // The tick is read by layout position, so marks stay with positions, not with topics, if
        // the list is reordered.
        helper.setText(R.id.tv_topic, "#" + item.getTitle())
                .setVisible(R.id.iv_selected, mSelected.contains(helper.getLayoutPosition()));
    }
}
