package com.dallalio.live.ui.activity;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.RewardMineBean;
import com.dallalio.live.utils.GlideUtil;

import java.util.Map;

/**
 * 消息中心-打赏：谁打赏了我的作品（Message.getList，cat_type=reward），点一行进入视频详情
 */
public class MsgRewardActivity extends BaseListActivity<RewardMineBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_reward;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_msg_reward;
    }

    @Override
    protected String getTitleText() {
        return "打赏";
    }

    @Override
    protected BaseQuickAdapter<RewardMineBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<RewardMineBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, RewardMineBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_msg_avatar));
                helper.setText(R.id.tv_msg_name, item.getNickname());
                helper.setText(R.id.tv_msg_content, item.getContent());
                helper.setText(R.id.tv_msg_time, item.getCreate_time());
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RewardMineBean item = mAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(mthis, VideoDetailActivity.class);
                intent.putExtra("video_id", item.getFilm_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        map.put("cat_type", "reward");
        AppApiService.getInstance().getRewardMineList(map, listObserver());
    }
}
