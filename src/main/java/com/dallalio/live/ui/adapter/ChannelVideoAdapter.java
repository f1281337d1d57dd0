/*
 * Shows film channels with a row layout the caller chooses through layoutResId. Each row only sets
 * the channel name in tv_channel, so any layout passed in must contain that id.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.FilmChannelResponse;

import java.util.List;

/**
 * 选择频道：每格一个频道名
 */
public class ChannelVideoAdapter extends BaseQuickAdapter<FilmChannelResponse, BaseViewHolder> {

    public ChannelVideoAdapter(Context context, int layoutResId, @Nullable List<FilmChannelResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmChannelResponse item) {
        helper.setText(R.id.tv_channel, item.getName());
    }
}
