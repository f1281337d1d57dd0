package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频详情（Video.detail）：播放视频，显示作者、描述、播放数和赞数。
 * Intent：video_id 视频 id
 */
public class VideoDetailActivity extends BaseActivity {

    private TXCloudVideoView mVideoView;
    private TextView tvAuthor;
    private TextView tvTitle;
    private TextView tvCount;
    private TXVodPlayer mVodPlayer;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("视频详情");
        mVideoView = findViewById(R.id.video_detail_view);
        tvAuthor = findViewById(R.id.tv_video_author);
        tvTitle = findViewById(R.id.tv_video_title);
        tvCount = findViewById(R.id.tv_video_count);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", getIntent().getStringExtra("video_id"));
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                VideoInfo info = response.getData();
                if (info == null) {
                    return;
                }
                tvAuthor.setText("@" + info.getNickname());
                tvTitle.setText(info.getTitle());
                tvCount.setText("播放 " + info.getPlay_sum() + "  赞 " + info.getZan_sum());
                if (!TextUtils.isEmpty(info.getVideo_url())) {
                    mVodPlayer = new TXVodPlayer(mthis);
                    mVodPlayer.setPlayerView(mVideoView);
                    mVodPlayer.startPlay(info.getVideo_url());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayer != null) mVodPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayer != null) mVodPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        if (mVodPlayer != null) mVodPlayer.stopPlay(true);
        mVideoView.onDestroy();
        super.onDestroy();
    }
}
