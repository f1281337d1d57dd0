package com.dallalio.live.ui.activity;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.utils.GlideUtil;

import java.util.Map;

/**
 * 话题详情：话题下的视频（topic.topicByVideoPages），点一行进入视频详情。
 * Intent：topic_id 话题 id
 */
public class TopicDetailActivity extends BaseListActivity<VideoInfo> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_topic_video;
    }

    @Override
    protected String getTitleText() {
        return "话题";
    }

    @Override
    protected BaseQuickAdapter<VideoInfo, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_topic_video) {
            @Override
            protected void convert(BaseViewHolder helper, VideoInfo item) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, item.getAnimate_url(), helper.getView(R.id.iv_topic_video_cover));
                helper.setText(R.id.tv_topic_video_title, item.getTitle());
                helper.setText(R.id.tv_topic_video_author, "@" + item.getNickname() + "  播放 " + item.getPlay_sum());
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoInfo item = mAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(mthis, VideoDetailActivity.class);
                intent.putExtra("video_id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        map.put("topic_id", getIntent().getStringExtra("topic_id"));
        AppApiService.getInstance().topicByVideoPages(map, listObserver());
    }
}
