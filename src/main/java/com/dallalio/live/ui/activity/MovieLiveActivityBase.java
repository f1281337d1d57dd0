/*
 * Abstract base for the movie-mode room. initView reads an EnterRoomBean, fills the header views
 * and starts TXLivePlayer on the room's pull URL. It then points the WsChatService at the room's
 * chat server and connects; onConnected enters the room. Socket callbacks update the balance and
 * audience count, show tips, or close the screen when the room ends. Chat, danmaku and gifts from
 * other components arrive as MessageEvents and go out through the socket, while share and follow
 * are HTTP calls that subclasses trigger. onDestroy tears everything down in reverse.
 */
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
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.dialog.ShareLiveRoomDialog;
import com.dallalio.live.entity.response.ChatMessageText;
import com.dallalio.live.entity.response.ShareResponse;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.websocket.ChatBean;
import com.dallalio.live.websocket.WsChatService;
import com.dallalio.live.websocket.listener.ChatServerInterface;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 电影模式直播间的基类：读入房间（UmengLiveActivity 传来的 Bundle "enterRoom"；同时带来的 typeMsg、from
 * 是付费提示和来源，这里不用），显示主播和在线人数，播放房间的拉流地址，连上房间的消息服务器，
 * 发聊天消息和弹幕（MovieLiveDialogFragment 的 "chatMessage"）、送礼（礼物面板的 "giftLive"/"propsLive"），关注主播。
 */
public abstract class MovieLiveActivityBase extends BaseActivity implements IEventBus, ChatServerInterface {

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

    /**
     * These are set in initView from the bundle. They stay null when enterRoom is missing and the
     * activity finishes at once.
     */
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.RoomBean roomInfo;
    protected String roomId;
    protected String anchorUid;
    /**
     * Stays null until startPlay receives a non-empty URL, which is why onDestroy checks it.
     */
    protected TXLivePlayer mLivePlayer;
    /**
     * Comes from the static getWsChatServiceManager. onDestroy passes null to setChatServer so the
     * service stops calling back into this activity.
     */
    protected WsChatService wsChatService;
    /** 余额，送礼和弹幕后由 cuckooInfo 更新 */
    protected String coin;

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        EnterRoomBean data = bundle == null ? null : bundle.getParcelable("enterRoom");
        // A missing bundle or parcelable gives a toast and finish(). The return skips everything
        // below, so no player or socket is started.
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
        // The follow button is hidden only when is_follow is exactly 1.
        tvAttention.setVisibility(anchorInfo.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
        // The balance starts from the user part of the enter-room data.
        coin = data.getUser().getAct_balance();
        startPlay(roomInfo.getPull());
        // The room's chat host and port are written to static AppConfig fields, and this activity
        // is registered as the listener, before initWsManager starts the connection. That way
        // onConnected reaches this screen.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();
        wsChatService.setChatServer(this);
        wsChatService.initWsManager(this);
    }

    @Override
    public void onConnected() {
        // Entering the room waits for this callback, so nothing is sent before the socket is open.
        wsChatService.onEnter(roomId, getUserID(), null, null);
    }

    /** 余额不足（1005）打开快捷充值，其余提示直接显示 */
    @Override
    public void onTipMsg(ChatBean obj) {
        // Socket callbacks hop to the UI thread before touching views or showing dialogs.
        runOnUiThread(() -> {
            if (obj.getTipMsg().getCode() == 1005) {
                ShortcutRechargeDialogFragment recharge = new ShortcutRechargeDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "liveRoom");
                recharge.setArguments(bundle);
                recharge.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
            } else if (!TextUtils.isEmpty(obj.getTipMsg().getMsg())) {
                Toasty.info(this, obj.getTipMsg().getMsg()).show();
            }
        });
    }

    @Override
    public void onCuckooInfo(ChatBean obj) {
        coin = obj.getInfo().getData().getCuckoo();
        // Other components learn the new balance through the "coin" MessageEvent.
        EventBus.getDefault().post(new MessageEvent("coin", coin));
    }

    @Override
    public void onOnlineTotal(ChatBean obj) {
        runOnUiThread(() -> tvLiveNum.setText(obj.getOnlineTotal().getData().getTotal()));
    }

    @Override
    public void onCloseRoom(ChatBean obj) {
        // When the room ends, a toast is shown and the screen closes.
        runOnUiThread(() -> {
            Toasty.info(this, "直播已结束").show();
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // event.object is cast according to the flag, so senders must attach a ChatMessageText for
        // "chatMessage" and a LiveGiftBean for gifts. Every other flag, including the "coin" event
        // this class posts itself, falls to default.
        switch (event.flag) {
            case "chatMessage":
                ChatMessageText text = (ChatMessageText) event.object;
                wsChatService.sendchatMsg(roomId, getUserID(), text.getType(), text.getContent());
                break;
            case "giftLive":
            case "propsLive":
                // The flag picks the type string: "giftLive" sends "gift", and "propsLive" sends
                // "props".
                wsChatService.sendGift(roomId, getUserID(), ((LiveGiftBean) event.object).getId(), "1", null,
                        event.flag.equals("giftLive") ? "gift" : "props");
                break;
            default:
                break;
        }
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
        // A new player is created on every call that gets past the empty-URL check.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.startPlay(playUrl, playType);
    }

    /**
     * 分享直播间：Share.getParams 的标题、文案和链接交给分享弹窗
     */
    protected void share() {
        // These parameters ask for a live-room share identified by the anchor and the room.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "live");
        params.put("anchor", anchorUid);
        params.put("room_id", roomId);
        AppApiService.getInstance().getShareParams(params, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                ShareLiveRoomDialog dialog = new ShareLiveRoomDialog();
                Bundle bundle = new Bundle();
                // The share data travels as a Serializable, together with the room id.
                bundle.putSerializable("ShareResponse", response.getData());
                bundle.putString("room_id", roomId);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), ShareLiveRoomDialog.class.getSimpleName());
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * 发普通聊天消息（类型 "1"），没连上聊天服务器时 WsChatService 发出"消息服务器未连接"
     */
    protected void sendChat() {
        String content = etLiveChatInput.getText().toString().trim();
        // Whitespace-only input is dropped without clearing the field.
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
                // The server returns the follow state after the call, and it is stored on
                // anchorInfo. Status 0 shows the follow button again; any other value hides it and
                // shows a success toast.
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
        // Teardown order is: leave the room, detach the listener, close the socket, then stop the
        // player and the video view before super. The null checks cover the early-finish path
        // where initView returned before these were set.
        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.setChatServer(null);
            wsChatService.closeWebSocket();
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
    }
}
