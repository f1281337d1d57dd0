/*
 * Runs the viewer side of a live room: it reads the room entry data from the intent, plays the
 * anchor's stream and keeps the chat, PK, mic-link, payment and recording screens in step with it.
 * The main player comes from initData; startPK adds a second player for the PK opponent, and
 * connectMic adds one small player per linked audience member. Room-mode switches from the socket
 * arrive in onDealWithRoom, which can gate viewing with a non-cancelable dialog and a 5-second
 * countdown that stops the main stream unless isPay is set in time. Every exit path goes through
 * videoPlayerEnd, which leaves the room, nulls mHandler and stops all players.
 */
package com.dallalio.live.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.anim.TCSwipeAnimationController;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.dialog.CloseRoomDialog;
import com.dallalio.live.dialog.ContantUsDialog;
import com.dallalio.live.dialog.DialogHelp;
import com.dallalio.live.entity.response.BuyVipResponse;
import com.dallalio.live.entity.response.LiveAppendInfo;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.socket.BuildLinkMicMsg;
import com.dallalio.live.entity.response.socket.ChatMsg;
import com.dallalio.live.entity.response.socket.RefreshRedPacketMsg;
import com.dallalio.live.entity.response.socket.SwitchMode;
import com.dallalio.live.event.startShotFinishScreen;
import com.dallalio.live.event.startShotScreen;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.listener.SingleCallback;
import com.dallalio.live.service.ShotScreenService;
import com.dallalio.live.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.dallalio.live.ui.fragment.dialog.FellowInfoDialogFragment;
import com.dallalio.live.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.dallalio.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.dallalio.live.ui.fragment.dialog.RoundProgressDialog;
import com.dallalio.live.ui.fragment.dialog.VipRechargeDialogFragment;
import com.dallalio.live.utils.AppManager;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.GiftUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.PropertyAnimationUtils;
import com.dallalio.live.utils.StringUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.MoveTXCloudVideoView;
import com.dallalio.live.websocket.ChatBean;
import com.dallalio.live.widget.LoadUrlImageView;
import com.dallalio.live.widget.circularPro.CircularProgressButton;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VideoPlayerActivity extends ShowLiveActivityBase implements ITXLivePlayListener {

    /**
     * Config of the player most recently set up by the four-argument initVideoPlayer; each call
     * replaces it, and videoPlayerEnd sets it to null.
     */
    private TXLivePlayConfig mPlayConfig;

    /**
     * Wall-clock millis taken when this viewer's own push starts in initLiveTencentPlay;
     * personConnectInfo hands it to the connection dialog under "connectTime".
     */
    private long mConnectTime;

    private FellowInfoDialogFragment infoDialogFragment;

    private VipRechargeDialogFragment vipRechargeDialogFragment;

    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;

    /**
     * Receives every touch event on rlLiveRoot (see initListener) and animates viewLiveContent;
     * its return value decides whether the touch is consumed.
     */
    private TCSwipeAnimationController mTCSwipeAnimationController;

    /**
     * Created only by initLiveTencentPlay, so it stays null unless this viewer has pushed its own
     * stream; onDestroy calls stopPublishRtmp only when it is non-null.
     */
    TXLivePusher mLivePusher;
    MediaPlayer mMediaPlayer;
    String mSelfConnectMicId;
    /**
     * Mic id of this viewer's own pushed view; onLiveStopConnectMic destroys the video view only
     * of the mic view whose tag equals it.
     */
    String mSelfTag;

    /**
     * The payment or level prompt currently on screen; onDealWithRoom dismisses a showing one
     * before building the next, so only the latest room mode's prompt is visible.
     */
    AlertDialog msgDialog;
    /**
     * Set by startPK to the opponent side's jump link and opened when ll_pk_right is tapped.
     */
    private String switchRoomUrl = "";
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;
    private boolean mIsConnectMic;

    /**
     * Passed to the settings dialog; in showSetDialog the values 0 and 1 lead to the
     * apply-for-link flow, any other value to the current connection's info dialog.
     */
    int mConnectVoiceStatus;

    /**
     * Play type last detected from a URL by either initVideoPlayer; it keeps its previous value (0
     * at start) when a URL matches none of rtmp, flv or m3u8.
     */
    int mPlayType = 0;

    /**
     * Copy of mPlayType taken straight after the main player starts in initData; chargeVip and
     * onDealWithRoom restart the main stream with it.
     */
    int mMainPlayType = 0;


    /**
     * Plays the room's anchor stream into videoView; also the source for clip recording
     * (initRecordListener, startRecord).
     */
    TXLivePlayer mLivePlayer = null;

    /**
     * Plays the PK opponent's stream into videoView02; started in startPK and stopped by
     * onLiveStopVideo02.
     */
    private TXLivePlayer mLivePlayer02 = null;

    /**
     * True once the four-argument initVideoPlayer or a restart has started the main stream;
     * chargeVip and onDealWithRoom restart only while it is false, and onDownTimer and onLiveEnd
     * clear it.
     */
    boolean isBeLive = false;

    /**
     * Room mode from the entry data or the latest switch: "2", "3" and "4" show payment prompts in
     * onRechargeCallback, "3" also runs the per-minute heartbeatTask, "4" is the VIP mode and "5"
     * the level limit.
     */
    String roomType = "0";
    private String roomMsg = "";
    /**
     * Set only by a successful chargeVip; the countdown in onDownTimer reads it after 5 seconds to
     * decide whether to stop the stream.
     */
    boolean isPay = false;

    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.iv_pk_head)
    ImageView ivPkHead;
    @BindView(R.id.ll_pk_right)
    LinearLayout llPkRight;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.tv_pkNick)
    TextView tvPkNick;

    /**
     * Toggled by startRecordByLive; recordProgress also clears it when the 30-second limit stops
     * recording on its own.
     */
    private boolean isRecording = false;

    /**
     * X translation in pixels for ivProgressicon: bar width times this side's energy fraction
     * minus half the icon width, e.g. width 600, fraction 0.25 and icon 40 give 600*0.25-20 = 130.
     */
    float currentPosition = 0;
    /**
     * Measured width of idProgressbar01; stays 0 until the first layout pass reports it to one of
     * the global-layout listeners.
     */
    int progresswidth = 0;
    /**
     * Label prefixes for the left and right PK energy texts, set in startPK.
     */
    String side01 = "";
    String side02 = "";

    /**
     * Fog data from the entry payload; initData shows the fog overlay and its countdown only when
     * it belongs to another user and the PK type is "pk_rank".
     */
    private EnterRoomBean.Smoke_Data smokeData;

    /******** 录制视频 *********/
    private long startRecordTime = 0;// 开始录制时间
    /**
     * Holds the latest progress in millis reported by onRecordProgress, so it is the clip length
     * used by isMoreFiveSecond and showLoadDialog.
     */
    private long endRecordTime = 0;// 录制完成时间

    ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    /**
     * Every mic-link view added by connectMic and initLiveTencentPlay, scanned at teardown by
     * onLiveStopConnectMic.
     */
    List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    private List<TXLivePlayConfig> mTXLivePlayConfigs = new ArrayList<>();
    /**
     * Set true by a type "4" switch and false by a type "2"/"3" one; decides whether prompt
     * confirmations open the VIP dialog or pay through the socket.
     */
    private boolean isVipCallback = false;
    /**
     * True from any record event or while the recorded clip is processed; onViewClicked refuses to
     * start a new recording while it is set.
     */
    private boolean mVideoGenerate = false;
    /**
     * One player per linked audience stream, created by the two-argument initVideoPlayer; stopped
     * and cleared together in onLiveStopConnectMic.
     */
    private List<TXLivePlayer> mConnectMicPlayers = new ArrayList<>();
    /**
     * One call-state listener per player so that both the main and the PK stream are muted during
     * a phone call.
     */
    private TXPhoneStateListener mPhoneListener;
    private TXPhoneStateListener mPhoneListener02;

    /**
     * Creates the two players only when still null, so a repeated call reuses them instead of
     * leaking new ones.
     */
    @Override
    protected void initView() {
        super.initView();
        // mHandler must exist before fillUi, onTimeFee and startPK post to it.
        initHandler();
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);


        }
        if (mLivePlayer02 == null) {
            mLivePlayer02 = new TXLivePlayer(this);

        }
        // The cover stays up until onPlayEvent sees the first key frame.
        ivBgLoading.setVisibility(View.VISIBLE);

        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(viewLiveContent);
        // Screen capture through MediaProjection needs API 21, and the null check keeps the
        // service from being started a second time.
        if (Build.VERSION.SDK_INT >= 21 && shotScreenService == null) {
            shotScreenService = new Intent(this, ShotScreenService.class);
            startService(shotScreenService);
        }
        showCall();
    }

    /**
     * After videoPlayerEnd has nulled mHandler, initHandler builds a fresh one so later posts
     * (heartbeat, chat replay, PK animations) still run; PK bar state and payment flags go back to
     * their start values.
     */
    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();
        isBeLive = false;
        isPay = false;
        currentPosition = 0;
        progresswidth = 0;
        // Reset so the next socket connection is treated as a first connect again.
        isFirstConnect = true;
        videoPlayerEnd();
        initHandler();
        // Clears the chat list shown for the ended live so a later stream starts with an empty
        // list.
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    /**
     * Fails fast with a toast and finish when the extras or the "enterRoom" parcelable are
     * missing; otherwise copies the room, anchor, user and activity data into fields, starts the
     * main player, fills the UI, restores any running PK, starts the socket stream, reconnects
     * existing mic links and asks for follow-reminder timing.
     */
    @Override
    protected void initData() {
        super.initData();
        userType = "Consumer";
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Toasty.info(this, "房间信息错误，请重新获取！").show();
            finish();
            return;
        }

        EnterRoomBean data = bundle.getParcelable("enterRoom");
        if (data == null) {
            Toasty.info(this, "房间信息错误，请重新获取！").show();
            finish();
            return;
        }
        // Must be a fresh list before the history loop below; onCacheChatMsg later drains it one
        // entry at a time.
        msgBeans = new ArrayList<>();

        List<EnterRoomBean.RoomBean.LinkMicData> link_mic_datas = data.getRoom().getLink_mic_data();
        LogUtils.wTag("连麦人数", new Gson().toJson(link_mic_datas));
        anchorInfo = data.getAnchor();
        roomInfo = data.getRoom();
        guardInfo = data.getActivity().getGuard();
        liveInfo = data.getActivity().getActivity_url();
        actInfo = data.getActivity().getLive_act();
        userInfo = data.getUser();
        smokeData = data.getRoom().getSmoke_data();
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg", "");
        from = bundle.getString("from", "");

        roomId = roomInfo.getRoom_id();
        title = roomInfo.getTitle();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        // Appending "" turns the guard uid into the String that guardId holds.
        guardId = guardInfo.getGuard_uid() + "";

        List<ChatMsg> chatMsgs = data.getMessage();
        for (ChatMsg chatMsg : chatMsgs) {
            ChatBean chatBean = new ChatBean();
            chatBean.setChatMsg(chatMsg);
            msgBeans.add(chatBean);
        }
        // The chat host and port go into the shared AppConfig before startLiveStream connects.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        // initVideoPlayer derives mPlayType from the URL here, so copying it into mMainPlayType on
        // the next line captures the main stream's type before any mic-link player overwrites it.
        initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);
        mMainPlayType = mPlayType;
        fillUi();

        if (actInfo != null && !TextUtils.isEmpty(actInfo.getAct_url())) {
            //主题活动链接动态
            initThemeActivities(mWeb, actInfo.getAct_url(), actInfo.getPosition());
        } else {
            mWeb.setVisibility(View.GONE);
        }

        if (liveInfo != null) {
            //牛蛋机链接动态
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }

        // A PK is restored only when the room reports one (is_pk 1) with a pk_time above 5 and
        // both sides' info present.
        if (roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time()) > 5) {
            activeInfo = roomInfo.getPk_data().getActive_info();
            targetInfo = roomInfo.getPk_data().getTarget_info();
            pkenergy = roomInfo.getPk_energy();
            pk_id = roomInfo.getPk_data().getPk_id();
            pk_type = roomInfo.getPk_data().getPk_type();
            if (activeInfo != null && targetInfo != null) {
                startPK();
                // Fog shows only to users other than the one who set it, and only in ranked PK.
                if (smokeData != null && !TextUtils.equals(smokeData.getUser_id(), getUserID())) {
                    if (TextUtils.equals(pk_type, "pk_rank")) {
                        llFogShelter.setVisibility(View.VISIBLE);
                        onFogCountDown(StringUtils.getInsatance().toInt(smokeData.getTime()));
                    }
                }
            }
        }
        // Called after the main player is set up and the chat server is stored in AppConfig.
        startLiveStream();
        //链接观众
        if (link_mic_datas != null && link_mic_datas.size() > 0) {
            for (int i = 0; i < link_mic_datas.size(); i++) {
                EnterRoomBean.RoomBean.LinkMicData linkMicData = link_mic_datas.get(i);
                if (linkMicData != null) {
                    connectMic(link_mic_datas.get(i).getUser_pull(), "", linkMicData.getLink_mic_id());
                }
            }
        }
        getLiveAppendInfo();
    }

    private void fillUi() {
        // The anchor's avatar doubles as the loading cover until video arrives.
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());
        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        GlideUtil.getInstance().loadRound(this, guardInfo.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorInfo.getNickname());
        tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        // The audience count is shown with a suffix appended.
        tvLiveNum.setText(roomInfo.getAudience() + "人");
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }

        // The title banner animation starts 2000 ms after the UI is filled, and only for a
        // non-empty title.
        if (!title.isEmpty()) {
            mHandler.postDelayed(() -> {
                PropertyAnimationUtils.onLiveTitleAnimation(this, mHandler, rlLiveRoot, title);
            }, 2000);
        }

        //progressbar宽度
        ViewTreeObserver vto001 = idProgressbar01.getViewTreeObserver();
        vto001.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (isPkstate && pkenergy != null) {
                    if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                        currentPosition = (float) (progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2);
                    } else {
                        currentPosition = (float) (progresswidth * (1 - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2);
                    }
                    ivProgressicon.setTranslationX(currentPosition);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // On every finger-down the input box is closed and, when the socket exists, a "light" is
        // sent for the room and user; every event then goes to the swipe controller.
        rlLiveRoot.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);

                if (wsChatService != null) {
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            return mTCSwipeAnimationController.processEvent(event);
        });
        mPhoneListener = new TXPhoneStateListener(mLivePlayer);
        mPhoneListener02 = new TXPhoneStateListener(mLivePlayer02);
        // Both players get their own call-state listener; onDestroy unregisters them with
        // LISTEN_NONE.
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        tm.listen(mPhoneListener02, PhoneStateListener.LISTEN_CALL_STATE);

        // Only the main player gets the record listener, so clips always come from the anchor's
        // stream.
        initRecordListener();
    }

    protected void initVideoPlayer(String playUrl, TXCloudVideoView videoView) {
        TXLivePlayer livePlayer = new TXLivePlayer(this);
        mConnectMicPlayers.add(livePlayer);
        videoView.showLog(false);

        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        livePlayer.setPlayerView(videoView);
        // Only room playback plays through this player. It is a new player per call, kept in
        // mConnectMicPlayers so it can be stopped at teardown. It shares this activity as play
        // listener, so its events also reach onPlayEvent.
        mPlayConfig.setAutoAdjustCacheTime(true);
        // Cache is auto-adjusted between 1 and 5 seconds, reconnects are tried 5 times 3 seconds
        // apart, and nearest-IP is on here regardless of service platform.
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        mPlayConfig.setEnableNearestIP(true);

        mPlayConfig.setMaxAutoAdjustCacheTime(5);

        livePlayer.setConfig(mPlayConfig);
        livePlayer.setPlayListener(this);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        livePlayer.enableHardwareDecode(true);

        // Type detection: an rtmp scheme gives RTMP; for http or https the text after the last dot
        // of the path picks the type, e.g. path "/live/a.flv" gives "flv" and FLV, "m3u8" gives
        // HLS. A path without a dot leaves the whole path, which matches neither, so mPlayType
        // keeps its previous value; an empty URL skips detection entirely.
        if (!TextUtils.isEmpty(playUrl)) {
            Uri mUri = Uri.parse(playUrl);
            String scheme = mUri.getScheme();
            String path = mUri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                // This writes the shared mPlayType field. The main player's own type is kept in
                // mMainPlayType, which chargeVip and onDealWithRoom use when restarting it.
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        livePlayer.startPlay(playUrl, mPlayType);
    }

    /**
     * Sets up a given player (the main one or the PK opponent's) instead of creating one;
     * mPlayConfig is replaced on each call and isBeLive becomes true once playback has been
     * started.
     */
    protected void initVideoPlayer(TXLivePlayer livePlayer, String playUrl, TXCloudVideoView videoView, boolean isPk) {
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);

        mPlayConfig = new TXLivePlayConfig();
        livePlayer.setPlayerView(videoView);
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);

        // Nearest-IP selection is enabled only when the room's service platform is "tencent".
        if (roomInfo.getService_platform().equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);
        } else {
            mPlayConfig.setEnableNearestIP(false);
        }
        mPlayConfig.setMaxAutoAdjustCacheTime(5);

        livePlayer.setConfig(mPlayConfig);
        livePlayer.setPlayListener(this);

        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        livePlayer.enableHardwareDecode(true);

        // Same scheme and extension rules as the two-argument variant: rtmp, then "flv" or "m3u8"
        // after the last dot of an http(s) path; anything else keeps the previous mPlayType.
        if (!TextUtils.isEmpty(playUrl)) {
            Uri mUri = Uri.parse(playUrl);
            String scheme = mUri.getScheme();
            String path = mUri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                }
            }
        }
        livePlayer.startPlay(playUrl, mPlayType);
        isBeLive = true;
    }

    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        /**  计费 */
        if (roomType.equals("3") && mHandler != null) {
            mHandler.removeCallbacks(heartbeatTask);
            mHandler.postDelayed(heartbeatTask, 0);
        }
    }

    /**
     * Reports one paid minute through the socket straight away, then reposts itself every 60 000
     * ms; it ends when a caller removes it or when videoPlayerEnd clears and nulls mHandler.
     */
    Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 60 * 1000);
            }
        }
    };

    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();

        if (msgBeans != null && msgBeans.size() > 0) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (msgBeans.size() > 0) {
                            isHistoryMsg = true;
                            // Always the head of the queue; the entry is removed only after it has
                            // been handled, so index 0 is the next message on each run.
                            ChatBean chatBean = msgBeans.get(0);
                            ChatMsg model = chatBean.getChatMsg();
                            // With message data, a new bean is built with the sender's id, avatar,
                            // level (default 1) and VIP flag (default 0) and formatted text from
                            // the socket service; without the service that entry is taken off the
                            // queue without being shown.
                            if (model != null) {
                                ChatBean message = new ChatBean();
                                message.setUserId(StringUtils.getInsatance().toInt(model.getData().getUser_info().getUser_id()));
                                message.setChatMsg(model);
                                message.setAvatar(model.getData().getUser_info().getAvatar());
                                message.setLevel(StringUtils.getInsatance().toInt(model.getData().getUser_info().getLevel(), 1));
                                message.setIsVip(StringUtils.getInsatance().toInt(model.getData().getUser_info().getVip_status(), 0));
                                if (wsChatService != null) {
                                    message.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(message.getChatMsg().getData().getUser_info().getNice_name(),
                                            message.getChatMsg().getData().getUser_info().getLevel(),
                                            message.getChatMsg().getData().getUser_info().getVip_status(),
                                            message.getChatMsg().getData().getUser_info().getControl_status(),
                                            message.getChatMsg().getData().getUser_info().getGuard_status(),
                                            message.getChatMsg().getData().getContent(),
                                            message.getChatMsg().getData().getUser_info().getMedal()));
                                    mListChats.add(message);
                                    updateChatAdapter();
                                }
                            } else {
                                // An entry without message data is shown as it stands.
                                mListChats.add(chatBean);
                                updateChatAdapter();
                            }
                            msgBeans.remove(0);
                            if (mHandler != null) {
                                // Next message after a random 30 to 99 ms delay: Math.random() of
                                // 0.5 gives 30 + 0.5*70 = 65 ms, and the int cast truncates.
                                mHandler.postDelayed(this, (int) (30 + Math.random() * (100 - 30)));
                            }
                        } else {
                            isHistoryMsg = false;
                            if (mHandler != null) {
                                mHandler.removeCallbacks(this);
                            }
                        }
                    }
                }, 0);
            }
        }
    }

    @OnClick({R.id.bt_send_chat, R.id.iv_live_gift, R.id.iv_live_more, R.id.out_record,
            R.id.iv_live_close, R.id.screen_shot, R.id.record_progress, R.id.tv_attention, R.id.ll_pk_right, R.id.text_live_chat})
    public void onViewClicked(View view) {
        // Send button: in barrage mode the text goes out as a barrage, otherwise as normal chat.
        switch (view.getId()) {
            case R.id.bt_send_chat:// 发送消息
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }

                break;
            case R.id.iv_live_gift:
                // 打开礼物对话框
                showGiftDialogFragment();
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.iv_live_close:
                // The dialog text and button depend on whether the anchor is followed; "close"
                // ends playback and leaves, "sure" follows the anchor unless the button showed the
                // keep-watching label used for followed anchors.
                new CloseRoomDialog.Builder(this)
                        .setAvatarUrl(this, anchorInfo.getAvatar())
                        .setName(anchorInfo.getNickname())
                        .setContent(anchorInfo.getIs_follow() == 1 ? "不要走，留下来陪陪人家蛮" : "喜欢我，就点点关注我吧！")
                        .setButton(anchorInfo.getIs_follow() == 1 ? "继续观看" : "关注TA")
                        .setSingleCallback(new SingleCallback<String, String>() {
                            @Override
                            public void onSingleCallback(String callbackMsg, String tag) {
                                switch (callbackMsg) {
                                    case "close":
                                        videoPlayerEnd();
                                        finish();
                                        break;
                                    case "sure":
                                        if (!TextUtils.equals(tag, "继续观看")) {
                                            getFollow(anchorInfo.getUser_id());
                                        }
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();

                break;
            case R.id.record_progress://开始录制
                // A new recording cannot start while the previous clip is still being produced.
                if (mVideoGenerate) {
                    Toasty.info(this, "正在处理视频，请稍后再试").show();
                    return;
                }
                // The permission helper runs startRecordByLive once storage, phone-state and audio
                // permissions are granted.
                VideoPlayerActivityPermissionsDispatcher.startRecordByLiveWithPermissionCheck(this);
                break;
            case R.id.screen_shot:
                // Record panel is swapped back for the bottom menu before asking for capture
                // permission; the result arrives in onActivityResult with request code 18.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    requestCapturePermission();
                } else {
                    Toasty.info(this, "您的手机不支持截屏").show();
                }
                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_attention://关注
                getFollow(anchorInfo.getUser_id());
                break;
            case R.id.ll_pk_right:
                // Opens the opponent's room through its jump link, then leaves this one.
                JsToJumpUtil.getInstance().JsTo(switchRoomUrl, mthis, "", false);
                videoPlayerEnd();
                finish();
                break;
            case R.id.text_live_chat:
                // Opens the chat input.
                changeEditStatus(true, null);
                break;
        }
    }

    private void initRecordListener() {
        // Any record event marks a clip as being produced; progress updates endRecordTime in
        // millis; completion clears the flag and hands the result to showLoadDialog.
        mLivePlayer.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int event, Bundle param) {
                mVideoGenerate = true;
            }

            @Override
            public void onRecordProgress(long milliSecond) {
                LogUtils.wTag("进度==", milliSecond + "");
                endRecordTime = milliSecond;
            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                mVideoGenerate = false;
                TLog.error("==================>" + result.videoPath);
                showLoadDialog(result);
            }
        });
    }

    /**
     * Toggles recording: a second tap stops it only when more than 5 seconds have been recorded,
     * otherwise a toast is shown and recording goes on.
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO})
    void startRecordByLive() {
        if (isRecording) {
            if (isMoreFiveSecond()) {
                isRecording = false;
                stopRecord();
            } else {
                Toasty.info(this, "录制时间不得低于5秒").show();
            }

        } else {
            isRecording = true;
            startRecord();
        }
    }

    /**
     * Request code 18 matches the screenshot branch of onActivityResult.
     */
    public void requestCapturePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(this, "您的手机不支持截屏").show();
            return;
        }
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = projectionManager.createScreenCaptureIntent();
        startActivityForResult(captureIntent, 18);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // The null check covers events that arrive after the views are unbound.
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME && ivBgLoading != null) {
            ivBgLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onFinishShot(boolean isFinishShot) {

    }

    @Override
    public void onStartShot() {

    }

    /**
     * Reuses one VIP fragment: when it is already added, a call dismisses it instead of showing it
     * twice.
     */
    protected void showVipDialog() {
        if (vipRechargeDialogFragment == null) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }
        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            vipRechargeDialogFragment.setArguments(bundle);
            vipRechargeDialogFragment.show(getSupportFragmentManager(), "VipRechargeDialogFragment", true);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Message 1005 means the live has stopped. It tears down playback and closes the screen.
        // Every other message goes to VideoPlayerActivityHandler, which dispatches the room's socket codes.
        mHandler = new VideoPlayerActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // videoPlayerEnd runs before finish so the room exit is sent and all players
                    // stop while the activity is still alive.
                    case 1005:
                        videoPlayerEnd();
                        finish();
                        Toasty.info(VideoPlayerActivity.this, "直播已停止").show();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * 停止Rtmp推流
     */
    final void stopPublishRtmp() {
        // Listeners are detached before stopPusher so no callbacks reach this activity during
        // shutdown; mLivePusher must be non-null, which onDestroy checks.
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.setVideoProcessListener(null);
        mLivePusher.stopPusher();
    }

    /**
     * rtmpUrl is the stream to pull, rtmpUrlSelf is loaded as an image into the view's header and
     * mMicId tags the view for later lookup.
     */
    final void connectMic(String rtmpUrl, String rtmpUrlSelf, String mMicId) {
        MoveTXCloudVideoView mTxCloudVideoView = new MoveTXCloudVideoView(this);
        //添加TXCloudVideoView视图
        mTxCloudVideoView.setTag(mMicId);
        mTxCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        mTxCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, rtmpUrlSelf, mTxCloudVideoView.getIvUserHeader());

        // The view is added before its layout params are read, since adding it to the
        // LinearLayoutCompat gives it that parent's params type for the cast below.
        mLConnectVideo.addView(mTxCloudVideoView);
        mMoveTXCloudVideoViews.add(mTxCloudVideoView);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mTxCloudVideoView.getLayoutParams();
        // Each mic view is 80 x 87 dp with 15 dp top and 12 dp right margins, converted to pixels.
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        mTxCloudVideoView.setLayoutParams(layoutParams);

        // A new player per link, kept in mConnectMicPlayers.
        initVideoPlayer(rtmpUrl, mTxCloudVideoView.getVideoView());
    }

    /**
     * Pushes this viewer's own camera after a mic link is granted: records the link's tag and
     * start time, adds a preview view showing the user's avatar and starts the pusher on rtmpUrl.
     */
    void initLiveTencentPlay(String rtmpUrl, String mMicId) {
        mSelfTag = mMicId;

        mConnectTime = System.currentTimeMillis();
        mLivePusher = new TXLivePusher(this);
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();

        MoveTXCloudVideoView mTxCloudVideoView = new MoveTXCloudVideoView(this);
        //添加TXCloudVideoView视图
        mTxCloudVideoView.setTag(mMicId);
        mTxCloudVideoView.setIvCollectSelfVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadRoundDefaultBorder(this, MyApplication.getInstance().getAvatar(), mTxCloudVideoView.getIvUserHeader());

        mTxCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        mLConnectVideo.addView(mTxCloudVideoView);
        mMoveTXCloudVideoViews.add(mTxCloudVideoView);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mTxCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        mTxCloudVideoView.setLayoutParams(layoutParams);

        // Stereo 48 kHz audio with noise suppression and no echo cancellation; video fixed at 800
        // kbps maximum without auto bitrate, 20 fps, front camera mirrored; reconnects 4 times 10
        // seconds apart.
        mLivePushConfig.enableNearestIP(true);

        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableScreenCaptureAutoRotate(false);//自动旋转
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);//硬编码
        mLivePushConfig.setAudioChannels(2);//立体声
        mLivePushConfig.setAudioSampleRate(48000);//音频采样率
        mLivePushConfig.setVideoEncoderXMirror(true);
        mLivePushConfig.setConnectRetryCount(4);
        mLivePushConfig.setConnectRetryInterval(10);
        mLivePushConfig.enableANS(true);
        mLivePushConfig.setFrontCamera(true);

        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setAutoAdjustBitrate(false);
        mLivePushConfig.setMaxVideoBitrate(800);
        mLivePushConfig.setVideoFPS(20);
        mLivePushConfig.setHardwareAcceleration(1);
        mLivePushConfig.setPauseImg(200, 5);
        mLivePushConfig.setPauseFlag(3);
        mLivePusher.setConfig(mLivePushConfig);
        // The preview must be running in the mic view before startPusher sends frames.
        mLivePusher.startCameraPreview(mTxCloudVideoView.getVideoView());
        mLivePusher.setMirror(true);
        mLivePusher.setPushListener(new ITXLivePushListener() {

            @Override
            public void onPushEvent(int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mLivePusher.startPusher(rtmpUrl);
        // Set only after the push has been started.
        mIsConnectMic = true;
    }

    @Override
    protected void onRechargeCallback(String callBackMsg) {
        switch (callBackMsg) {
            case "error":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialog, which) -> {
                        if (isVipCallback) {
                            showVipDialog();
                        } else {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, roomType, getUserID());
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                break;
            case "success":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }

                        if (TextUtils.equals("3", roomType)) {
                            if (mHandler != null) {
                                mHandler.removeCallbacks(heartbeatTask);
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCancelRecharge(String callbackMsg) {
        super.onCancelRecharge(callbackMsg);
        msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isVipCallback) {
                    showVipDialog();
                } else {
                    if (wsChatService != null) {
                        wsChatService.payByLive(roomId, roomType, getUserID());
                    }
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                videoPlayerEnd();
                finish();
            }
        }).setCancelable(false).create();
        msgDialog.show();
    }

    @Override
    protected void onVipCallback(String callbackMsg) {
        super.onVipCallback(callbackMsg);
        chargeVip(callbackMsg);
    }

    /**
     * 购买vip
     */
    private void chargeVip(String rechargeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", rechargeId);
        AppApiService.getInstance().buyVip(params, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {
                String json = GsonUtils.getInsatance().beanToJson(response);
                try {
                    JSONObject data = new JSONObject(json);
                    String code = data.getString("code");
                    switch (code) {
                        case "0":
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startPlay(publishUrl, mMainPlayType);
                                ivBgLoading.setVisibility(View.GONE);
                                isBeLive = true;
                            }
                            BuyVipResponse buyVipResponse = response.getData();
                            String vipStatus = buyVipResponse.getVip_status();
                            String vipTime = buyVipResponse.getVip_expire_str();

                            SPUtils.getInstance().put("vip_status", vipStatus);
                            SPUtils.getInstance().put("vip_expire", vipTime);

                            break;
                        case "1005":
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRechargeDialog("1");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showRechargeDialog("1");
            }
        });
    }


    /**
     * @param switchMode 切换房间code为0是正常的
     * @describe：处理切换房间逻辑
     */
    final void onDealWithRoom(SwitchMode switchMode) {
        TLog.error("====SwitchMode==>" + switchMode.toString());
        if (!switchMode.getCode().equals("0")) {
            return;
        }
        roomType = switchMode.getData().getType();
        roomMsg = switchMode.getData().getContent();

        // The previous mode's prompt is closed so it cannot act on the old mode.
        if ((msgDialog != null && msgDialog.isShowing())) {
            msgDialog.dismiss();
        }

        if (switchMode.getData().getType().equals("5")) {
            // Empty level values count as "0"; a required level of "10" against a user level of
            // "8" gives 10 > 8, so the stream is gated and the only button leaves the room. The
            // heartbeat stops in every type "5" case.
            String typeVal = switchMode.getData().getType_val().isEmpty() ? "0" : switchMode.getData().getType_val();
            String userLevel = SPUtils.getInstance().getString("level");
            userLevel = userLevel.isEmpty() ? "0" : userLevel;
            //用户等级限制
            if (Integer.valueOf(typeVal) > Integer.valueOf(userLevel)) {
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getMessageDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoPlayerEnd();
                        finish();
                    }
                }).setCancelable(false).create();

                msgDialog.show();
            }

            if (mHandler != null) {
                mHandler.removeCallbacks(heartbeatTask);
            }
        } else if (TextUtils.equals("2", switchMode.getData().getType()) || TextUtils.equals("3", switchMode.getData().getType())) {
            //扣费模式
            isVipCallback = false;
            isPay = false;
            onDownTimer();
            msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (TextUtils.equals("2", switchMode.getData().getType())) {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());
                        }

                        if (mHandler != null) {
                            mHandler.removeCallbacks(heartbeatTask);
                        }

                    } else if (TextUtils.equals("3", switchMode.getData().getType())) {
                        if (mHandler != null) {
                            mHandler.removeCallbacks(heartbeatTask);
                            mHandler.postDelayed(heartbeatTask, 0);
                        }
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    videoPlayerEnd();
                    finish();

                }
            }).setCancelable(false).create();

            msgDialog.show();
        } else if (TextUtils.equals("4", switchMode.getData().getType())) {
            // VIP mode gates only users whose stored "vip_status" is not "1"; confirming opens the
            // VIP purchase, and isVipCallback routes later recharge prompts the same way.
            isVipCallback = true;
            if (!TextUtils.equals("1", SPUtils.getInstance().getString("vip_status"))) {
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showVipDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoPlayerEnd();
                        finish();
                    }
                }).setCancelable(false).create();

                msgDialog.show();
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(heartbeatTask);
            }
        } else if (TextUtils.equals("0", switchMode.getData().getType())) {
            if (!isBeLive) {
                mLivePlayer.startPlay(publishUrl, mMainPlayType);
                ivBgLoading.setVisibility(View.GONE);
                isBeLive = true;
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(heartbeatTask);
            }
        } else {
            if (mHandler != null) {
                mHandler.removeCallbacks(heartbeatTask);
            }
        }
    }

    /**
     * One-shot 5-second countdown; at the end, if no payment has set isPay, the main stream stops
     * and isBeLive clears so a later chargeVip success or mode "0" restarts it.
     */
    private void onDownTimer() {
        CountDownTimer downTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isPay) {
                    onLiveStop();
                    isBeLive = false;
                }
            }
        };
        downTimer.start();
    }

    /**
     * 关闭直播功能
     */
    final void videoPlayerEnd() {
        if (mGiftDialogFragment != null && mGiftDialogFragment.isAdded()) {
            mGiftDialogFragment.dismiss();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        //退出Socket状态
        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        if (mHandler != null) {
            // Removing every callback and message cancels the heartbeat, chat replay, follow
            // reminders and delayed PK animations at once.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (danMuControl != null) {
            danMuControl.hide();
        }

        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }

        // Stops the main stream before destroying its view, then does the same for the PK
        // opponent, then for all mic-link players.
        onLiveStop();
        if (videoView != null) {
            videoView.onDestroy();
        }
        onLiveStopVideo02();
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
        onLiveStopConnectMic();
        mPlayConfig = null;
        // Result code handed back to the activity that started this screen.
        setResult(1221);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The PermissionsDispatcher helper then calls the @NeedsPermission, rationale, denied or
        // never-ask method that matches the result.
        VideoPlayerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Push is stopped first, and only when this viewer ever started one.
        if (mLivePusher != null) {
            stopPublishRtmp();
        }
        videoPlayerEnd();
        if (shotScreenService != null) {
            stopService(shotScreenService);
        }
        // Both listeners are created together in initListener, so checking one is enough before
        // unregistering both.
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            tm.listen(mPhoneListener02, PhoneStateListener.LISTEN_NONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Back shows the same leave-or-follow dialog as the close button instead of finishing at
        // once.
        new CloseRoomDialog.Builder(this)
                .setAvatarUrl(this, anchorInfo.getAvatar())
                .setName(anchorInfo.getNickname())
                .setContent(anchorInfo.getIs_follow() == 1 ? "不要走，留下来陪陪人家蛮" : "喜欢我，就点点关注我吧！")
                .setButton(anchorInfo.getIs_follow() == 1 ? "继续观看" : "关注TA")
                .setSingleCallback(new SingleCallback<String, String>() {
                    @Override
                    public void onSingleCallback(String callbackMsg, String tag) {
                        switch (callbackMsg) {
                            case "close":
                                videoPlayerEnd();
                                finish();
                                break;
                            case "sure":
                                if (!TextUtils.equals(tag, "继续观看")) {
                                    getFollow(anchorInfo.getUser_id());
                                }
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 关闭连麦视频流
     */
    private void onLiveStopConnectMic() {
        // Every linked player is stopped and the list cleared; among the mic views only this
        // viewer's own (tag equal to mSelfTag) has its video view destroyed.
        for (TXLivePlayer player : mConnectMicPlayers) {
            player.stopPlay(true);
        }
        mConnectMicPlayers.clear();
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), mSelfTag)) {
                    TXCloudVideoView videoView = moveTXCloudVideoView.getVideoView();
                    if (videoView != null) {
                        videoView.onDestroy();
                    }
                }
            }
        }
    }

    final void onLiveStop() {
        // Also used by onDownTimer to stop an unpaid viewer; the cover is shown over the stopped
        // video.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        // The main video view stays, so chargeVip and onDealWithRoom can restart playback into it
        // through startPlay on the same player; videoPlayerEnd destroys it.
        if (ivBgLoading != null) {
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }

    final void onKick(ChatBean chatMsg) {
        // Acts only when the kicked user is the current user; videoPlayerEnd has already left the
        // room and nulled the socket service, so the exit call in the dialog runs only if a
        // service still exists.
        if (chatMsg.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            AlertDialog msgDialog = DialogHelp.getMessageDialog(this, "您已被踢出房间", (dialog, which) -> {

                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }

                finish();
            }).create();
            // The user must confirm the kick; it cannot be dismissed by back or touching outside.
            msgDialog.setCancelable(false);
            msgDialog.setCanceledOnTouchOutside(false);
            msgDialog.show();
        }
    }

    /**
     * Switches the screen into PK layout: the anchor's side is shown on the left, with its guard
     * list, name and avatar. The energy bar shows this side's share, e.g. energy 0.7 gives
     * progress 70 when the anchor is the active side and 30 when it is the target. Both videos go
     * side by side, the banners slide in and out, and the opponent's stream starts last.
     */
    final void startPK() {
        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        llPkRight.setVisibility(View.VISIBLE);
        String anchor_id = anchorInfo.getUser_id();
        String active_id = activeInfo.getUser_id();
        side01 = "我方\t";
        side02 = "对方\t";
        //左侧
        if (anchor_id.equals(active_id)) {

            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
            guardListBeans_active.clear();
            guardListBeans_target.clear();

            guardListBeans_active.addAll(activeInfo.getGuard_list());
            guardListBeans_target.addAll(targetInfo.getGuard_list());
            pk_guardList_active.notifyDataSetChanged();
            pk_guardList_target.notifyDataSetChanged();

            switchRoomUrl = targetInfo.getJump();
        } else {
            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();

            guardListBeans_active.clear();
            guardListBeans_target.clear();
            guardListBeans_active.addAll(targetInfo.getGuard_list());
            guardListBeans_target.addAll(activeInfo.getGuard_list());

            pk_guardList_active.notifyDataSetChanged();
            pk_guardList_target.notifyDataSetChanged();
            switchRoomUrl = activeInfo.getJump();
        }

        if (guardListBeans_target != null) {
            pk_guardList_target.setPK_state(true);
            pk_guardList_target.setNewData(guardListBeans_target);
            pk_guardList_target.notifyDataSetChanged();

            pk_guardList_target.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showUserInfoDialog(guardListBeans_target.get(position).getUser_id());
                }
            });
        }

        if (guardListBeans_active != null) {
            pk_guardList_active.setPK_state(false);
            pk_guardList_active.setNewData(guardListBeans_active);
            pk_guardList_active.notifyDataSetChanged();

            pk_guardList_active.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showUserInfoDialog(guardListBeans_active.get(position).getUser_id());
                }
            });
        }

        //设置默认能量槽
        if (pkenergy != null) {
            if (anchor_id.equals(active_id)) {

                tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());

                idProgressbar01.setProgress((int) (100 * pkenergy.getEnergy()));
                currentPosition = (float) (progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2);
            } else {
                tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                idProgressbar01.setProgress((int) (100 * (1 - pkenergy.getEnergy())));
                currentPosition = (float) (progresswidth * (1 - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2);
            }

            // The icon position above uses the width known now; the listener stores the new
            // measured width after the next layout and applies the position once, then removes
            // itself.
            ViewTreeObserver vto001 = idProgressbar01.getViewTreeObserver();
            vto001.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    progresswidth = idProgressbar01.getMeasuredWidth();
                    idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ivProgressicon.setTranslationX(currentPosition);
                }
            });
        } else {
            // Without energy data the bar sits at 50 and the icon is centered: width 600 and icon
            // 40 give 600/2 - 40/2 = 280.
            idProgressbar01.setProgress(50);
            tvPkProgressLeftside.setText(side01 + "0");
            tvPkProgressRightside.setText(side02 + "0");

            ViewTreeObserver vto001 = idProgressbar01.getViewTreeObserver();
            vto001.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    progresswidth = idProgressbar01.getMeasuredWidth();

                    idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
                }
            });
        }
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        // Each video is half the screen wide and 8/5 as tall, e.g. a 1080 px screen gives 540 x
        // 864; the container starts a fifth of the screen height down and the right video is
        // offset by half the width.
        int marginWidth = (mScreenWidth / 2);
        int pkVideoWidth = (mScreenWidth / 2);
        int pkVideoHeight = pkVideoWidth * 8 / 5;

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(pkVideoWidth, pkVideoHeight);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(pkVideoWidth, pkVideoHeight);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(mScreenWidth, pkVideoHeight);

        videoParams.setMargins(0, mScreenHeight / 5, 0, 0);
        llVideoplay.setLayoutParams(videoParams);
        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        leftParams.setMargins(0, 0, 0, 0);
        rightParams.setMargins(marginWidth, 0, 0, 0);

        videoView.setLayoutParams(leftParams);
        videoView02.setLayoutParams(rightParams);

        String pull_rtmp = "";
        // The pulled stream and the header nick and avatar belong to the side that is not the
        // anchor.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            pull_rtmp = targetInfo.getPull_url();
            tvPkNick.setText(targetInfo.getNickname());
            GlideUtil.getInstance().loadRound(this, targetInfo.getAvatar(), ivPkHead);
        } else {
            pull_rtmp = activeInfo.getPull_url();
            tvPkNick.setText(activeInfo.getNickname());
            GlideUtil.getInstance().loadRound(this, activeInfo.getAvatar(), ivPkHead);
        }
        // The VS animation plays once; when it ends, both room user lists become visible.
        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);

        RelativeLayout.LayoutParams leftParams2 = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // Banners are half the screen minus 60 px wide and 50 dp high, e.g. 540 - 60 = 480 px on a
        // 1080 px screen.
        leftParams2.width = (marginWidth - 60);
        leftParams2.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(leftParams2);

        RelativeLayout.LayoutParams rightParams2 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        rightParams2.width = marginWidth - 60;
        rightParams2.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(rightParams2);


        // In 500 ms each banner slides in from off-screen, overshoots by 60 px and settles at 0,
        // e.g. the left one goes -480, 60, 0.
        ObjectAnimator animator_left = ObjectAnimator.ofFloat(cons_left, "translationX", -leftParams2.width, 60, 0);
        ObjectAnimator animator_right = ObjectAnimator.ofFloat(cons_right, "translationX", leftParams2.width, -60, 0);
        AnimatorSet set = new AnimatorSet();
        set.play(animator_left).with(animator_right);
        set.setDuration(500);
        set.start();

        if (mHandler != null) {
            // 4600 ms later the banners slide back off-screen in 300 ms; this only runs while
            // mHandler exists.
            mHandler.postDelayed(() -> {
                ObjectAnimator animator_left_in = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -leftParams2.width);
                ObjectAnimator animator_right_in = ObjectAnimator.ofFloat(cons_right, "translationX", 0, leftParams2.width);
                AnimatorSet set_in = new AnimatorSet();
                set_in.playTogether(animator_left_in, animator_right_in);
                set_in.setDuration(300);
                set_in.start();
            }, 4600);
        }

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (hlRoomUserTargetList != null) {
                    hlRoomUserTargetList.setVisibility(View.VISIBLE);
                }
                if (hlRoomUserActiveList != null) {
                    hlRoomUserActiveList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The four-argument setup also overwrites mPlayConfig and mPlayType and sets isBeLive; the
        // main stream's type is kept in mMainPlayType.
        initVideoPlayer(mLivePlayer02, pull_rtmp, videoView02, true);
    }

    /**
     * Leaves PK: clears the PK id, state and energy, recenters the bar icon, hides the PK panels
     * and gives the main video the full screen again.
     */
    final void endPK() {
        pk_id = "";
        isPkstate = false;
        pkenergy = null;

        idProgressbar01.setProgress(50);

        // Uses the last measured width, e.g. 600 and icon 40 give 280.
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);

        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");

        llPkRight.setVisibility(View.GONE);
        // -1 is MATCH_PARENT; the opponent's view gets zero size and is hidden.
        RelativeLayout.LayoutParams params_left = new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout.LayoutParams params_right = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(-1, -1);

        llVideoplay.setBackgroundResource(R.mipmap.icon_empty);
        llVideoplay.setLayoutParams(params3);

        videoView.setLayoutParams(params_left);
        videoView02.setLayoutParams(params_right);
        videoView02.setVisibility(View.GONE);

        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);

        // pk_type still holds the ended PK's type, so the rank icon is hidden only after a ranked
        // PK.
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        onLiveStopVideo02();
    }

    /** Stops the opponent's stream; its view stays for the next PK and is destroyed in videoPlayerEnd. */
    private void onLiveStopVideo02() {
        if (mLivePlayer02 != null) {
            mLivePlayer02.stopPlay(true);
        }
    }


    protected void showSetDialog() {
        // Built anew on each call with the current link status, so the isAdded branch is taken
        // only for a fragment already on screen.
        PlaySetDialogFragment setDialogFragment = new PlaySetDialogFragment();
        Bundle data = new Bundle();
        data.putInt("connectVoice", mConnectVoiceStatus);
        setDialogFragment.setArguments(data);
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss();
        } else {
            setDialogFragment.setListener(tag -> {
                switch (tag) {
                    case "set.sendRedPacket":
                        break;
                    case "set.tv_share":
                        onShare();
                        break;
                    case "set.connect_voice":
                        // Status 0 or 1 means no current link, so applying goes through the
                        // permission check; other values show the link in progress.
                        if ((mConnectVoiceStatus != 0) && (mConnectVoiceStatus != 1)) {
                            personConnectInfo(mSelfConnectMicId);
                        } else {
                            VideoPlayerActivityPermissionsDispatcher.applyConnectVoiceWithPermissionCheck(VideoPlayerActivity.this);
                        }
                        break;
                    case "set.tv_record":
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);
                        break;
                }
            });
            setDialogFragment.show(getSupportFragmentManager(), "playSetDialogFragment", true);
        }
    }

    @Override
    protected void sendRedPacket(String count) {
        // Asks the socket to claim the red packet for this room with the given count.
        super.sendRedPacket(count);
        //发送领取红包
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, count);
        }
    }

    /**
     * Shows the current link with its start time and mic id; the hang-up callback asks the socket
     * to end that link for the anchor and room.
     */
    private void personConnectInfo(String iv_apply_connect) {
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", iv_apply_connect);
        bundle.putString("iv_apply_connect", iv_apply_connect);
        personConnectVoiceDialog.setArguments(bundle);
        personConnectVoiceDialog.setOnCallDownConnectListener(connectMicId -> {
            //强制退出连麦
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, connectMicId);
            }
        });
        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible()) {
            personConnectVoiceDialog.show(getSupportFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectVoiceDialog.dismiss();
        }
    }

    /**
     * Runs once camera, audio, storage and phone-state permissions are granted; confirming sends
     * the link request to the anchor through the socket.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void applyConnectVoice() {

        ApplyConnectVoiceDialog applyConnectVoiceDialog = new ApplyConnectVoiceDialog();
        applyConnectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }

        });

        if (!applyConnectVoiceDialog.isAdded() && !applyConnectVoiceDialog.isShowing()) {
            applyConnectVoiceDialog.show(getSupportFragmentManager(), "voiceDialog", true);
        } else {
            applyConnectVoiceDialog.dismiss();
        }
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showRationaleForCamera(final PermissionRequest request) {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    /**
     * Both timestamps go back to 0, so isMoreFiveSecond compares the recorder's latest progress
     * against 0; the other buttons are hidden while recording.
     */
    public void startRecord() {
        mLivePlayer.startRecord(4);
        startRecordTime = 0;
        endRecordTime = 0;
        record_progress.setProgress(0);
        record_layout.setBackground(getResources().getDrawable(R.color.transparent));
        recordProgress(record_progress);

        //录制中不能点击其他功能按钮
        screen_shot.setVisibility(View.GONE);
        out_record.setVisibility(View.GONE);
    }

    /**
     * Must follow startRecord, which creates widthAnimation; the panel goes back to its dimmed
     * background and the bottom menu reappears.
     */
    public void stopRecord() {
        mLivePlayer.stopRecord();
        if (widthAnimation.isRunning()) {
            widthAnimation.cancel();
        }
        record_progress.setProgress(0);
        record_layout.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);

        //录制完成时恢复功能按钮点击状态
        screen_shot.setVisibility(View.VISIBLE);
        record_layout.setBackgroundColor(getResources().getColor(R.color.black30));
        out_record.setVisibility(View.VISIBLE);
    }

    ValueAnimator widthAnimation;

    /**
     * Progress runs from 1 to 100 over 30 000 ms with easing, so it is not linear in time; at 99
     * or more recording stops, which caps a clip at about 30 seconds.
     */
    private void recordProgress(CircularProgressButton btn) {
        widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(30 * 1000);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            btn.setProgress(value);
            if (value >= 99) {
                // 到达最长时长自动结束录制
                isRecording = false;
                stopRecord();
            }
        });
        widthAnimation.start();
    }

    /**
     * @return 验证录制时间不少于5秒 返回true为验证成功
     * @desc 验证录制时间不少于5秒
     */
    private boolean isMoreFiveSecond() {
        return (endRecordTime - startRecordTime) > 5 * 1000;
    }

    /**
     * On retCode 0 a progress dialog processes the clip using the anchor id, a fixed 1, the clip
     * length and its path; mVideoGenerate stays true until processing completes, then the finished
     * clip is shown. Any other code only shows a toast.
     */
    private void showLoadDialog(final TXRecordCommon.TXRecordResult result) {
        if (result.retCode == 0) {
            final RoundProgressDialog progressDialog = new RoundProgressDialog(this);
            progressDialog.show();
            progressDialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);
            progressDialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {

                @Override
                public void onVideoGenerate() {
                    mVideoGenerate = true;
                }

                @Override
                public void onDealVideoComplete() {
                    mVideoGenerate = false;
                    progressDialog.dismiss();
                    showRecordVideoDialog(endRecordTime, result.videoPath);

                }
            });
        } else {
            Toasty.info(this, "录制视频失败！").show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        // Delivered on the main thread; a true state shows the bitmap held by the application as a
        // screenshot, a null bitmap does nothing, and a false state shows a failure toast.
        if (event.isState()) {
            GlobalScreenShot globalScreenShot = new GlobalScreenShot(this);
            MyApplication myApplication = (MyApplication) getApplication();
            Bitmap screenBitmap = myApplication.getmScreenCaptureBitmap();
            if (screenBitmap != null) {
                globalScreenShot.takeScreenshot(screenBitmap, this, true, true);
            }
        } else {
            Toasty.info(this, "截屏失败，请重试").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share dialog sees every result first.
        if (mShareLiveRoomDialog != null) {
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        }
        // Request 101 starts screen recording with the granted projection; request 18 passes the
        // grant to ShotScreenService and posts startShotScreen, whose result comes back as
        // startShotFinishScreen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                startRecord();
                recordService.setMediaProject(mediaProjection);
                recordService.startRecord();
            } else {
                Toasty.info(this, "录屏失败，该机型不支持录屏").show();
            }

        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            ShotScreenService.setResultData(data);
            EventBus.getDefault().post(new startShotScreen());
        }
    }

    /**
     * Asked only when the anchor is not followed. follow_remind is read as "first,interval" in
     * seconds; with "30,60" the first reminder comes after 30 s and fewer than two values mean no
     * reminders.
     */
    private void getLiveAppendInfo() {
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("room_id", roomId);
            AppApiService.getInstance().getLiveAppendInfo(params, new NetObserver<LiveAppendInfo>(this, false) {
                @Override
                public void onSuccess(LiveAppendInfo liveAppendInfo) {
                    String str = liveAppendInfo.getData().getFollow_remind();
                    String[] strings = str.split(",");
                    if (strings.length > 1) {
                        firstTime = StringUtils.getInsatance().toLong(strings[0]);
                        secondTime = StringUtils.getInsatance().toLong(strings[1]);
                        showFollowDialog();
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void disposable(Disposable d) {

                }
            });
        }
    }

    /**
     * Delay in seconds for the next reminder; showFollowDialog adds secondTime to it each time one
     * is scheduled.
     */
    private long firstTime = 0;
    private long secondTime = 0;
    /**
     * True between onResume and onPause; passed to show and dismiss of the follow dialog.
     */
    private boolean isResume = true;

    /**
     * Posts a reminder firstTime seconds from now and moves firstTime on by secondTime; with
     * "30,60" the delays are 30, 90, 150 seconds, each scheduled only after the previous dialog
     * returns "continue".
     */
    private void showFollowDialog() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFellowInfoDialogFragment();
                }
            }, firstTime * 1000);
            //显示下一次数据
            firstTime = firstTime + secondTime;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    private void showFellowInfoDialogFragment() {
        // Skipped once the anchor is followed; the fragment is built once with anchorInfo, and a
        // call while it is already added dismisses it.
        if (anchorInfo.getIs_follow() == 0) {
            if (infoDialogFragment == null) {
                infoDialogFragment = new FellowInfoDialogFragment();
                Bundle data = new Bundle();
                data.putParcelable("anchorInfo", anchorInfo);
                infoDialogFragment.setArguments(data);
            }
            if (!infoDialogFragment.isAdded()) {
                infoDialogFragment.setListener(new DialogListener() {
                    @Override
                    public void onComplete(String callbackMsg) {
                        if (callbackMsg.equals("continue")) {
                            showFollowDialog();
                        }
                    }
                });
                infoDialogFragment.show(getSupportFragmentManager(), "FellowInfoDialogFragment", isResume);
            } else {
                infoDialogFragment.dismiss(isResume);
            }
        }
    }

    private void showCall() {
        // Shown at most once a day: the time of the last dismissal is stored under "isToday", and
        // a stored 0 is never today, so the first run shows it.
        long lastTime = SPUtils.getInstance().getLong("isToday", 0);
        if (!TimeUtils.isToday(lastTime)) {
            ContantUsDialog contantUsDialog = new ContantUsDialog(mthis);
            contantUsDialog.show();

            contantUsDialog.setOnClickListener(phone -> {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            });
            contantUsDialog.setOnDismissListener(dialog -> {
                //updateToday
                SPUtils.getInstance().put("isToday", System.currentTimeMillis());
            });
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_player;
    }

    /**
     * Holds its player weakly so a listener still registered with the system does not keep the
     * player alive; does nothing once the player is gone.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> mPlayer;

        public TXPhoneStateListener(TXLivePlayer livePlayer) {
            mPlayer = new WeakReference<>(livePlayer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer _player = mPlayer.get();
            // Ringing and an active call mute the player; going back to idle unmutes it.
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (_player != null) {
                        _player.setMute(true);
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (_player != null) {
                        _player.setMute(true);
                    }
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (_player != null) {
                        _player.setMute(false);
                    }
                    break;
            }
        }
    }
}
