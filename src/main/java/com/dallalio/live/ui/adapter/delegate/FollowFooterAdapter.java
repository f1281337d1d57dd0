package com.dallalio.live.ui.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.ui.activity.VideoDetailActivity;
import com.dallalio.live.ui.adapter.base.BaseDelegateAdapter;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 一列视频封面（标题和播放数），点一个进视频详情；type 是这个列表的名字，视频详情按它回报数量变化。
 */
public class FollowFooterAdapter extends BaseDelegateAdapter {

    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    private List<VideoInfo> mList;
    private String mType;

    public FollowFooterAdapter(Activity context, LayoutHelper layoutHelper, List<VideoInfo> list, String type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mList = list;
        mType = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        VideoInfo item = mList.get(position);
        GlideUtil.getInstance().loadWebpDefaultCorner(mContext, item.getAnimate_url(), holder.itemView.findViewById(R.id.iv_cover));
        ((TextView) holder.itemView.findViewById(R.id.play_nums)).setText(item.getTitle() + " " + item.getPlay_sum() + "次播放");
        holder.itemView.setOnClickListener(v -> VideoDetailActivity.start(mContext, item.getId(), position, mType));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }
}
