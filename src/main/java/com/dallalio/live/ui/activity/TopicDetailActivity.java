/*
 * Shows one topic: a header loaded once by topicByVideo and a paged list of the topic's videos
 * from topicByVideoPages. Both requests use the topic_id intent extra through topicParams. The
 * header lives in mTopic, which is null until its response arrives, so collecting and "拍同款" do
 * nothing before then. Tapping a video opens VideoDetailActivity with the row position and the
 * list name from listType. That screen posts EventBus events, and onEvent routes them through
 * VideoDetailActivity.syncListItem to patch the matching row, while a RefreshVideoListEvent
 * reloads the whole list.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.entity.response.bean.TopicByVideoBean;
import com.dallalio.live.event.RefreshVideoListEvent;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 话题详情：话题的标题、视频数和播放数（topic.topicByVideo），收藏话题（Collection.add type=topic），
 * 话题下的视频（topic.topicByVideoPages），点一行进入视频详情；“拍同款” 把话题存进 SP the_same_topic 后去拍摄。
 * Intent：topic_id 话题 id
 */
public class TopicDetailActivity extends BaseListActivity<VideoInfo> implements IEventBus {

    /**
     * Topic header from topicByVideo. It is null until that call succeeds; collect then updates
     * its is_collect in place.
     */
    private TopicByVideoBean mTopic;
    private TextView tvCollect;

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

    /**
     * Name this list gives the video screen so events can be matched back: "topic" plus the id,
     * e.g. topic id 42 gives "topic42". Count events from another topic's screen therefore leave
     * these rows alone.
     */
    private String listType() {
        return "topic" + getIntent().getStringExtra("topic_id");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoInfo item = mAdapter.getItem(position);
            // getItem can return null for a position outside the data, and the tap is then
            // ignored.
            if (item != null) {
                // The adapter index sent here is the one syncListItem later uses to index
                // mAdapter.getData().
                VideoDetailActivity.start(mthis, item.getId(), position, listType());
            }
        });
        tvCollect = findViewById(R.id.tv_topic_collect);
        tvCollect.setOnClickListener(v -> collect());
        findViewById(R.id.tv_topic_same).setOnClickListener(v -> {
            // Does nothing until the header has loaded, or when checkLogin fails.
            if (mTopic == null || !checkLogin()) {
                return;
            }
            // Stores the topic as a brace-wrapped string under the_same_topic in the default SP
            // before the recorder opens, e.g. id 7 and title dance give {topic_id:7,title:dance}.
            SPUtils.getInstance().put("the_same_topic", "{topic_id:" + mTopic.getTopic_id() + ",title:" + mTopic.getTitle() + "}");
            startActivity(new Intent(mthis, TCVideoRecordNewActivity.class));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        AppApiService.getInstance().topicByVideo(topicParams(), new NetObserver<BaseResponse<TopicByVideoBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<TopicByVideoBean> response) {
                // showTopic reads mTopic, so it may only run once mTopic is set.
                mTopic = response.getData();
                showTopic();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    private void showTopic() {
        ((TextView) findViewById(R.id.tv_topic_title)).setText("#" + mTopic.getTitle());
        ((TextView) findViewById(R.id.tv_topic_count)).setText(mTopic.getVideo_num() + "个视频  " + mTopic.getPlay_num() + "次播放");
        // is_collect counts as collected only when it equals the string "1"; any other value, null
        // included, shows the uncollected label.
        tvCollect.setText(TextUtils.equals(mTopic.getIs_collect(), "1") ? "已收藏" : "收藏话题");
    }

    private Map<String, Object> topicParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", getIntent().getStringExtra("topic_id"));
        return map;
    }

    /**
     * Toggles the collection of this topic with the Collection call using type topic and the topic
     * id as target_id.
     */
    private void collect() {
        if (mTopic == null || !checkLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", mTopic.getTopic_id());
        map.put("type", "topic");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // The server's status becomes the new is_collect, e.g. status 1 shows 已收藏 and
                // status 0 shows 收藏话题.
                mTopic.setIs_collect(String.valueOf(response.getData().getStatus()));
                showTopic();
                Toasty.info(mthis, response.getMsg()).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /** The video screen changed a count of one of these videos, or deleted one. */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // A video deleted or changed on the video screen makes the whole list reload rather than
        // one row change.
        if (event instanceof RefreshVideoListEvent) {
            loadData();
        } else if (VideoDetailActivity.syncListItem(event, listType(), mAdapter.getData())) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void request(Map<String, Object> map) {
        // Adds topic_id to the paging map, so every page requested is of this topic.
        map.putAll(topicParams());
        AppApiService.getInstance().topicByVideoPages(map, listObserver());
    }
}
