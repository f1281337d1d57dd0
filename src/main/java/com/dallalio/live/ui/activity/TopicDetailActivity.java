package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题详情：话题下的视频（topic.topicByVideoPages），点一行进入视频详情。
 * Intent：topic_id 话题 id
 */
public class TopicDetailActivity extends BaseActivity {

    private BaseQuickAdapter<VideoInfo, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_topic_video);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("话题");
        RecyclerView recyclerView = findViewById(R.id.rv_topic_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_topic_video) {
            @Override
            protected void convert(BaseViewHolder helper, VideoInfo item) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, item.getAnimate_url(), helper.getView(R.id.iv_topic_video_cover));
                helper.setText(R.id.tv_topic_video_title, item.getTitle());
                helper.setText(R.id.tv_topic_video_author, "@" + item.getNickname() + "  播放 " + item.getPlay_sum());
            }
        };
        recyclerView.setAdapter(mAdapter);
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
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", getIntent().getStringExtra("topic_id"));
        map.put("offset", 0);
        AppApiService.getInstance().topicByVideoPages(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> list = response.getData();
                mAdapter.setNewData(list);
                if (list == null || list.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }
}
