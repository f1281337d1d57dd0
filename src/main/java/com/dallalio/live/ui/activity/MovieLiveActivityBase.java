package com.dallalio.live.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.star.baselibrary.entity.BaseResponse;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.websocket.WsChatService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 电影模式直播间的基类：读入房间（UmengLiveActivity 传来的 Bundle "enterRoom"；同时带来的 typeMsg、from
 * 是付费提示和来源，这里不用），显示主播和在线人数，播放房间的拉流地址，发聊天消息，关注主播。
 */
public abstract class MovieLiveActivityBase extends BaseActivity {

    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;

    protected EnterRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.RoomBean roomInfo;
    protected String roomId;
    protected String anchorUid;
    protected TXLivePlayer mLivePlayer;
    protected WsChatService wsChatService;

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        EnterRoomBean data = bundle == null ? null : bundle.getParcelable("enterRoom");
        if (data == null) {
            Toasty.info(this, "房间信息错误，请重新获取！").show();
            finish();
            return;
        }
        anchorInfo = data.getAnchor();
        roomInfo = data.getRoom();
        roomId = roomInfo.getRoom_id();
        anchorUid = anchorInfo.getUser_id();
        wsChatService = WsChatService.getWsChatServiceManager();

        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        tvUserNick.setText(anchorInfo.getNickname());
        tvLiveNum.setText(roomInfo.getAudience());
        tvAttention.setVisibility(anchorInfo.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
        startPlay(roomInfo.getPull());
    }

    /**
     * rtmp 地址按 RTMP 播放，http(s) 的 .m3u8 按 HLS，其余按 FLV
     */
    protected void startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        int playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        Uri uri = Uri.parse(playUrl);
        if (TextUtils.equals(uri.getScheme(), "rtmp")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if (uri.getPath() != null && uri.getPath().endsWith(".m3u8")) {
            playType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
        }
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.startPlay(playUrl, playType);
    }

    /**
     * 显示或收起聊天输入栏
     */
    protected void changeChatEdit() {
        llLiveChatEdit.setVisibility(llLiveChatEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 发普通聊天消息（类型 "1"），没连上聊天服务器时 WsChatService 发出"消息服务器未连接"
     */
    protected void sendChat() {
        String content = etLiveChatInput.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        etLiveChatInput.setText("");
        wsChatService.sendchatMsg(roomId, getUserID(), "1", content);
    }

    /**
     * 关注/取消关注主播，status 0 为未关注
     */
    protected void getFollow(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", uid);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                int status = response.getData().getStatus();
                anchorInfo.setIs_follow(status);
                if (status == 0) {
                    tvAttention.setVisibility(View.VISIBLE);
                } else {
                    tvAttention.setVisibility(View.GONE);
                    Toasty.info(mthis, "关注成功").show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
    }
}
