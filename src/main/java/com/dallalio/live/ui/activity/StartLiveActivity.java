/*
 * Runs the anchor's side of a live room: it pushes the camera through a TXLivePusher whose frames
 * pass through an FURenderer for beauty effects, then runs a 3-2-1 countdown that starts either
 * the plain stream or a PK. initData reads the room from the intent, configures and starts the
 * pusher, fills the header UI and builds the renderer. During the broadcast, socket-driven events,
 * settings dialogs and EventBus subscribers drive several features: PK with a second player for
 * the opponent, small connect-mic windows, karaoke lyrics downloaded through OkDownload, and
 * sound, resolution and mirroring controls. The flags countdown, mVideoPublish and isPkstate gate
 * which taps and keys act. videoPlayerEnd tears down players, pusher, socket and handler, and runs
 * both from the close flow and from onDestroy.
 */
package com.dallalio.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.FURenderer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.sobot.chat.utils.MD5Util;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.NetUtils;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.config.Constants;
import com.dallalio.live.dialog.DetailConnectVoiceDialog;
import com.dallalio.live.entity.LrcRow;
import com.dallalio.live.entity.response.ApplyConnectVoice;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.entity.response.bean.AckLive;
import com.dallalio.live.entity.response.bean.BeautyParams;
import com.dallalio.live.entity.response.bean.CloseRoomBean;
import com.dallalio.live.entity.response.bean.CreateRoomBean;
import com.dallalio.live.entity.response.bean.JoinAgainAck;
import com.dallalio.live.entity.response.socket.AskPk;
import com.dallalio.live.entity.response.socket.PkResult;
import com.dallalio.live.entity.response.socket.RefreshRedPacketMsg;
import com.dallalio.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.dallalio.live.event.AcceptEvent;
import com.dallalio.live.event.CallDownEvent;
import com.dallalio.live.event.ConnectVoiceEvent;
import com.dallalio.live.event.RecordAvailableEvent;
import com.dallalio.live.event.SingSongEvent;
import com.dallalio.live.event.startShotFinishScreen;
import com.dallalio.live.event.startShotScreen;
import com.dallalio.live.listener.PKDialogListener;
import com.dallalio.live.service.ShotScreenService;
import com.dallalio.live.ui.adapter.LivePopBeautyListAdapter;
import com.dallalio.live.ui.fragment.dialog.BeautyDialogFragment;
import com.dallalio.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.dallalio.live.ui.fragment.dialog.ResolutionDialogFragment;
import com.dallalio.live.ui.fragment.dialog.RoomSetDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SetDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SetPKDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SettingSoundEffectDialog;
import com.dallalio.live.ui.fragment.dialog.SongLrcFeekBackDialog;
import com.dallalio.live.utils.BraetheInterpolator;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.FilterUtils;
import com.dallalio.live.utils.GiftUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.PropertyAnimationUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.utils.Util;
import com.dallalio.live.utils.lrc.DefaultLrcBuilder;
import com.dallalio.live.view.CommonDialog;
import com.dallalio.live.view.MoveTXCloudVideoView;
import com.dallalio.live.view.PKMatchAlertDialog;
import com.dallalio.live.view.RecordLrcView;
import com.dallalio.live.view.beauty.BeautyFilterBottomView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The listener interfaces feed this screen from several sources: push events and network stats
 * from the pusher, beauty dialog changes, FURenderer face-tracking status, taps in the beauty
 * popup list, and the end of all OkDownload tasks.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements ITXLivePushListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener, FURenderer.OnTrackingStatusChangedListener, LivePopBeautyListAdapter.onPopClickListener,
        XExecutor.OnAllTaskEndListener {

    private static final String TAG = "StartLiveActivity";

    /**
     * Null until initLiveTencentPlay creates it; most callers check for null first, and
     * stopPublishRtmp stops it without clearing the reference.
     */
    TXLivePusher mLivePusher;  //录制推流
    private TXLivePushConfig mLivePushConfig;
    private OkDownload mOkDownload;
    /**
     * Kept so onDestroy can unregister the same listener instance with LISTEN_NONE.
     */
    private TXPhoneStateListener mPhoneStateListener;

    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    private PopupWindow myPop;

    /**
     * connectMic adds each small connect-mic window here.
     */
    List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * Every player made by the three-argument initVideoPlayer is added here, and videoPlayerEnd
     * stops each one and then clears the list.
     */
    List<TXLivePlayer> mTXLivePlayers = new ArrayList<>();
    MoveTXCloudVideoView mConnectVoiceView3;

    private FURenderer mFURenderer;//faceU

    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    @BindView(R.id.beautyFilterBottomView)
    BeautyFilterBottomView beautyFilterBottomView;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveSet;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    /**
     * Screen width in pixels, read in initData; dialogs use 0.9 of it, e.g. 972 px on a 1080 px
     * screen, and startPK splits it in half for the two PK videos.
     */
    private int mScreenWidth;
    /**
     * True from just before startPusher until stopPublishRtmp; while true, onKeyDown turns Back or
     * Home into the close confirmation instead of leaving.
     */
    private boolean mVideoPublish;

    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;
    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;

    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;

    /**
     * Camera facing and mirroring are kept together: a camera switch sets isMirroring to match the
     * facing, and the mirroring toggle only acts on the front camera.
     */
    private boolean mFrontCamera = true;
    /**
     * Besides setMirror, this value goes to the encoder's X mirror and to every FURenderer
     * onDrawFrame call.
     */
    private boolean isMirroring = true;

    /******************************************房间类型*********************************************/
    private String roomType = "0";

    /**
     * Measured width of the PK progress bar, captured by one-shot layout listeners in fillUI and
     * startPK and used to center the progress icon.
     */
    int progresswidth = 0;
    float currentPosition;

    String mMusicLink;

    /**
     * 播放器部分
     */
    private TXLivePlayer mLivePlayer2 = null;
    /**
     * Shared by both initVideoPlayer overloads; a URL whose scheme or extension matches no case
     * keeps the previous value, which starts at 5.
     */
    private int mPlayType = 5;    //播放类型
    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    private boolean isBeLive = false;
    private BeautyDialogFragment beautyDialogFragment;  //美颜弹窗
    String side01 = "";
    String side02 = "";
    /**
     * True while startAnimation counts down; the close buttons, the back key and the PK end branch
     * do nothing while it is set.
     */
    private boolean countdown = false;//倒计时
    /**
     * Picks the video preset in onPush: "0", "1" or "2". It starts from the intent's "sharpness"
     * extra, default "1", and changes through the resolution dialog.
     */
    private String sharpness = "1";

    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    /**
     * True when FURenderer has no GL surface yet; the pusher's texture callback creates the
     * surface on the next frame and clears this, and a destroyed texture sets it again.
     */
    private boolean mOnFirstCreate = true;

    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;

    //美颜相关参数
    private int mBeautyStyle = 0;
    /**
     * setBeautyFilter always takes style, beauty, whitening and ruddy together, so these fields
     * hold the last value of each and every change resends all four.
     */
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    /**
     * Sent to setSpecialRatio divided by 10, so the default 5 gives 0.5.
     */
    private int mFilterMixLevel = 5; //滤镜强度
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();
    boolean mIsPlaying = false;
    RecordLrcView mRecordLrcView;
    /**
     * Set by push event 1101 and cleared by netLog, so each network warning produces one report
     * from the next onNetStatus.
     */
    private boolean isNetLog = false;
    /**
     * Running count of network reports, sent as "num" so reports from one session can be told
     * apart.
     */
    private int logNum = 0;
    private String mMusicLrc;
    MediaPlayer mMediaPlayer;
    AnimatorSet mBreathAnimatorSet;
    DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    /**
     * Lyric download in flight; a new song removes the old task before starting its own.
     */
    DownloadTask mDownloadTask;
    private String mPullUrl;
    @BindView(R.id.view_stub_lrc)
    ViewStub mViewStubLrc;
    private View mLrcView;

    /**
     * Id of the song picked through SingSongEvent, sent by musicLrcReport.
     */
    private String musicId;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;
    PkResult pkResult;
    protected RoomSetDialogFragment setRoomDialogFragment;
    /*红包*/
    ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    boolean mIsMusicReset = true;
    /**
     * Stays -1 until onConnectVoice stores the position of the user just invited.
     */
    int mInvitePosition = -1;

    /** Messages the handler takes besides the room's socket codes (the base and StartLiveActivityMessageHandler's). */
    static final int JOIN_IN_ROOM = 100;
    static final int USER_OUT_PK_OR_CONNECTMIC = 101;
    static final int TIMER_HANDLER_TIME = 102;
    LinearLayoutCompat mExitPk;
    /**
     * Layout of message 1003 (the screen turned): the preview's and the opponent view's params, beside the
     * PK parameters the base keeps under the same name.
     */
    RelativeLayout.LayoutParams params;
    RelativeLayout.LayoutParams paramsop;
    View videoviewOp;
    int screenWidth;
    int screenHeight;
    int playerTop;

    /**
     * Handed to RecordLrcView in setLrcView; it reacts to lyric seeks, the end of a song and
     * closing the lyric panel.
     */
    private RecordLrcView.LrcControllerListener mLrcControllerListener = new RecordLrcView.LrcControllerListener() {

        @Override
        public void onLrcSeeked(int newPosition, LrcRow row) {
            // Seeks only while the MediaPlayer exists and plays; the row time is cast to int
            // milliseconds.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying())
                mMediaPlayer.seekTo((int) row.time);
        }

        @Override
        public void onGetMusicProcess(int start) {
        }

        @Override
        public void onPlayFinish() {

            // The panel is hidden first, then a playing MediaPlayer is stopped, reset, released
            // and dropped so it cannot be reused.
            if (mRecordLrcView != null)
                mRecordLrcView.setVisibility(View.GONE);

            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            // Tells the room the music stopped, only when the socket service exists and a room id
            // is known.
            if (wsChatService != null && !TextUtils.isEmpty(roomId))
                wsChatService.musicCtrl(guardId, false, "", roomId);
            // Asks for feedback on the song in a dialog 0.9 of the screen wide; confirming calls
            // musicLrcReport, cancelling only closes the dialog.
            MessageDialog.Builder builder = new MessageDialog.Builder(StartLiveActivity.this)
                    .setGravity(Gravity.CENTER)
                    .setCancelColor(0xFF808080)
                    .setWidth((int) (0.9 * mScreenWidth))
                    .setConfirm("评价一下")
                    .setCancel("取消")
                    .setTitle("")
                    .setMessage("希望听到更好的歌曲内容欢迎提供建议")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            musicLrcReport();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

        @Override
        public void onClose() {
            // Unlike onPlayFinish, this leaves the MediaPlayer alone and hides the lyric panel
            // only when the user cancels the feedback prompt.
            if (wsChatService != null && !TextUtils.isEmpty(roomId))
                wsChatService.musicCtrl(guardId, false, "", roomId);

            MessageDialog.Builder builder = new MessageDialog.Builder(StartLiveActivity.this)
                    .setGravity(Gravity.CENTER)
                    .setCancelColor(0xFF808080)
                    .setWidth((int) (0.9 * mScreenWidth))
                    .setConfirm("评价一下")
                    .setCancel("取消")
                    .setTitle("")
                    .setMessage("希望听到更好的歌曲内容欢迎提供建议")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            musicLrcReport();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                            if (mRecordLrcView != null)
                                mRecordLrcView.setVisibility(View.GONE);
                        }
                    });
            builder.show();
        }

        @Override
        public void onTurnNextClick() {

        }

        @Override
        public void onVoiceClick(boolean voiceOrMusic) {

        }

        @Override
        public void onSeekSong() {

        }
    };

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_start_live;
    }

    @Override
    protected void initView() {
        super.initView();
        // The handler is built after the base initView so the subclass replaces whatever mHandler
        // the base may have set.
        initHandler();
        mVideoPublish = false;

        // MediaProjection needs API 21, so the capture service starts only there, and only once
        // per activity because the intent is stored in shotScreenService.
        if (Build.VERSION.SDK_INT >= 21) {
            if (shotScreenService == null) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);//开启截屏服务
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Marks this screen as the broadcaster for shared base-class logic.
        userType = "Anchor";
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no room to push to, so the screen toasts and closes; the return
        // keeps the rest from reading null data.
        if (bundle == null) {
            Toasty.info(this, "开播失败！").show();
            finish();
            return;
        }

        // Lyric files go to a "music_lrc" folder under the app's inner file path; the download
        // pool's core size is 1, and onDestroy removes this activity as the all-tasks-end
        // listener.
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) +
                File.separator + "music_lrc");
        mOkDownload.getThreadPool().setCorePoolSize(1);
        mOkDownload.addOnAllTaskEndListener(this);

        CreateRoomBean createRoom = bundle.getParcelable("createRoom");
        // Same early exit when the room payload itself is missing.
        if (createRoom == null) {
            Toasty.info(this, "开播失败！").show();
            finish();
            return;
        }

        mTvApplyConnectVoice.setText("等待连麦");
        mPullUrl = createRoom.getRoom().getPull();

        pk_conf = createRoom.getPk_conf();


        roomType = bundle.getString("roomType", "0");
        sharpness = bundle.getString("sharpness", "1");

                // Copies room, anchor, guard, activity link and live act into base fields; later
                // steps need roomBean, publishUrl, anchorBean and title, so these lines must run
                // first.
                roomBean = createRoom.getRoom();
                anchorBean = createRoom.getAnchor();
                guardBean = createRoom.getActivity().getGuard();
                liveSlider = createRoom.getActivity().getActivity_url();
                actBean = createRoom.getActivity().getLive_act();
                roomId = roomBean.getRoom_id();
                publishUrl = createRoom.getRoom().getPush();
                anchorUid = anchorBean.getUser_id();
                barrageFee = roomBean.getBarrage();
                title = roomBean.getTitle();

        guardId = guardBean.getGuard_uid();

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;

        // Each chained assignment writes the same intent value to the dialog state and to the
        // level field, so the beauty dialog and the pusher start from equal values.
        BeautyParams beautyParams = bundle.getParcelable("beauty");
        if (beautyParams != null) {
            mBeautyParams.mBeautyProgress = mBeautyLevel = beautyParams.mBeautyProgress;
            mBeautyParams.mRuddyProgress = mRuddyLevel = beautyParams.mRuddyProgress;
            mBeautyParams.mWhiteProgress = mWhiteningLevel = beautyParams.mWhiteProgress;
            mBeautyParams.mFilterIdx = mFilterIdx = beautyParams.mFilterIdx;
            mBeautyParams.mFilterMixLevel = mFilterMixLevel = beautyParams.mFilterMixLevel;
        }
        // Publishes the room's chat server host and port through static AppConfig fields for the
        // socket code to read.
        AppConfig.chat_server = roomBean.getChat_server();
        AppConfig.chat_server_port = roomBean.getChat_server_port();


        // initLiveTencentPlay reads roomBean and publishUrl, and fillUI reads anchorBean,
        // guardBean and title, so both must follow the copying above.
        initLiveTencentPlay();
        fillUI();
        // The theme web view shows only when an act URL exists; otherwise it is hidden.
        if (actBean != null && !TextUtils.isEmpty(actBean.getAct_url())) {
            initThemeActivities(mWeb, actBean.getAct_url(), actBean.getPosition());
        } else {
            mWeb.setVisibility(View.GONE);
        }
        if (liveSlider != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveSlider.getUrl(), liveSlider.getPosition());
        }

        //faceU
        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(0)
                .createEGLContext(false)
                .needReadBackImage(false)
                .setNeedFaceBeauty(true)
                .setOnTrackingStatusChangedListener(this)
                .setOnFUDebugListener((level, s) -> {

                })
                .defaultEffect(null)
                .build();
        beautyFilterBottomView.setOnFUControlListener(mFURenderer);
        mEffectControlView.setOnFUControlListener(mFURenderer);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener( ) {
        super.initListener();
        // Any touch-down on the video area closes the input box; returning false lets the touch
        // continue to the views underneath.
        rlLiveRoot.setOnTouchListener((View v, MotionEvent e)-> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {//触摸视频区域就关闭输入框
                changeEditStatus(false,null);
            }
            return false ;
        });

        //来电监听
        TXPhoneStateListener listener = new TXPhoneStateListener(mLivePusher);
        mPhoneStateListener = listener;
        TelephonyManager t1 = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        t1.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * @param beautyParams the param modified
     * @param changeType   1,beauty;2,white;3,filter;4,ruddy;6,filter mix level
     */
    @Override   //美颜参数变化了
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams beautyParams, int changeType) {
        // Each case stores one value and reapplies it. Cases 1, 2 and 4 resend all four beauty
        // values, case 3 swaps the filter bitmap by index, and case 6 sends the mix level over 10,
        // e.g. 7 becomes 0.7. Other types, such as 5, do nothing.
        switch (changeType) {
            case 1:
                mBeautyLevel = beautyParams.mBeautyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                return;
            case 2:
                mWhiteningLevel = beautyParams.mWhiteProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                return;
            case 3:
                mFilterIdx = beautyParams.mFilterIdx;
                if (mLivePusher != null) {
                    mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), beautyParams.mFilterIdx));
                }
                return;
            case 4:
                mRuddyLevel = beautyParams.mRuddyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                return;
            case 6:
                mFilterMixLevel = beautyParams.mFilterMixLevel;
                if (mLivePusher != null) {
                    mLivePusher.setSpecialRatio(beautyParams.mFilterMixLevel / 10.0f);
                }
                return;
            default:
                return;
        }
    }


    /**
     * Configures the pusher, starts the camera preview with the saved beauty values, starts
     * pushing to publishUrl, begins the countdown and routes every camera texture through
     * FURenderer.
     */
    private void initLiveTencentPlay() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();

        videoView.setLogMargin(12, 12, 110, 60); // 设置logView 在 rendView中的margin
        videoView.showLog(false);

        /**
         *  参数配置
         * **/
        if (roomBean.getService_platform().equals("tencent")) {
            mLivePushConfig.enableNearestIP(true);
        } else {
            mLivePushConfig.enableNearestIP(false);
        }
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableScreenCaptureAutoRotate(false);
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);

        //设置音频参数 需要在setConfig前调用才能生效
        mLivePushConfig.setAudioChannels(2); //音频通道（单声道、双声道），现有移动直播连麦场景使用单声道，连麦+音乐和其他直播场景使用双声道
        mLivePushConfig.setAudioSampleRate(48000); // 音乐场景必须使用 48000 的音频采样率
        // With hug false, onPush only writes the video preset into the config without toasting or
        // applying it; the setConfig below applies it with everything else.
        onPush(false, "");//不提示
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);//设置视频镜像
        // 连接重试参数
        mLivePushConfig.setConnectRetryCount(4);   // 在首次重试之后，连续重试的次数
        mLivePushConfig.setConnectRetryInterval(10);   // 设置重试间隔，单位为秒
        //开启码率控制的时候，启动 ANS 优化效果会更明显
        mLivePushConfig.enableANS(true);
        //关闭触摸对焦
        mLivePushConfig.setTouchFocus(false);
        //硬件加速  硬件加速在使用高帧率（ >= 30 fps）、大码率（>= 1000kbps）时增益较大，在使用低帧率或低码率时增益较小
        mLivePushConfig.setHardwareAcceleration(1);//硬编码
        mLivePushConfig.setPauseImg(200, 5);//设置推流暂停图片
        // While paused, for example during a phone call, both video and audio pause, and the pause
        // image stands in for the video.
        mLivePushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
        mLivePusher.setConfig(mLivePushConfig);

        //设置预览view
        mLivePusher.startCameraPreview(videoView);
            //设置美颜
            mLivePusher.setBeautyFilter(mBeautyStyle,
                    mBeautyParams.mBeautyProgress,
                    mBeautyParams.mWhiteProgress,
                   mBeautyParams.mRuddyProgress);

        mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));

        mLivePusher.setMirror(true);//默认前置开启镜像


        mLivePusher.setPushListener(this);//推流


        //开始推流
        mVideoPublish = true;
        mLivePusher.startPusher(publishUrl);//启动流

        // The live stream itself starts when this countdown reaches the end of 1; until then
        // countdown blocks the close controls.
        startAnimation(3);

        mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
            @Override
            public int onTextureCustomProcess(int textureId, int textureWidth, int textureHeight) {
                long startTime = System.currentTimeMillis();
                // The FURenderer surface is created on the first frame delivered by the pusher and
                // reused until onTextureDestoryed sets the flag back.
                if (mOnFirstCreate) {

                    mFURenderer.onSurfaceCreated();
                    mOnFirstCreate = false; //不重复创建
                }

                // The returned texture id replaces the camera texture in the pushed stream;
                // isMirroring is passed so the effects follow the current mirror setting.
                return mFURenderer.onDrawFrame(textureId, textureWidth, textureHeight,isMirroring);//faceunity  镜像问题
            }

            @Override
            public void onTextureDestoryed() {
                //在这里销毁 OpenGL Graphics 相关的资源
                long startTime = System.currentTimeMillis();
                mFURenderer.onSurfaceDestroyed();
                mOnFirstCreate = true;
            }

            @Override
            public void onDetectFacePoints(float[] floats) {

            }
        });
    }


    /**
     * The switch reads the field sharpness, so callers set the field first; the parameter only
     * supplies the toast text. Values other than "0", "1" and "2" leave the video settings as they
     * were.
     */
    private void onPush(boolean hug, String sharpness) {
        //硬件加速在使用高帧率（ >= 30 fps）、大码率（>= 1000kbps）时增益较大，在使用低帧率或低码率时增益较小
        //开启码率控制的时候，启动 ANS 优化效果会更明显

        switch (this.sharpness) {
            case "0":
                // Preset "0" is 360x640 at 20 fps with an adaptive bitrate from 600 to 800 kbps.
                mLivePushConfig.setAutoAdjustBitrate(true);//设置码率控制
                mLivePushConfig.setMaxVideoBitrate(800); // 设置最大视频码率
                mLivePushConfig.setMinVideoBitrate(600); // 设置最小的视频码率
                mLivePushConfig.setVideoFPS(20);
                mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640);
                break;
            case "1":
                // Preset "1", the default, is 540x960 at 22 fps with an adaptive bitrate from 1200
                // to 1500 kbps.
                mLivePushConfig.setAutoAdjustBitrate(true);//设置码率控制
                mLivePushConfig.setMaxVideoBitrate(1500); // 设置最大视频码率
                mLivePushConfig.setMinVideoBitrate(1200); // 设置最小的视频码率
                mLivePushConfig.setVideoFPS(22);
                mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960);
                break;
            case "2":
                //恒定码率
                mLivePushConfig.setAutoAdjustBitrate(false);
                mLivePushConfig.setMaxVideoBitrate(1500); // 设置最大视频码率
                mLivePushConfig.setMinVideoBitrate(1200); // 设置最小的视频码率
                mLivePushConfig.setVideoBitrate(1800);
                mLivePushConfig.setVideoFPS(30);
                mLivePushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_720_1280);
                break;
            default:
                break;
        }
        // Only a user switch applies the config at once and shows the message; initial setup
        // applies it later in initLiveTencentPlay.
        if (hug) {
            Toasty.info(this, sharpness).show();
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    //填充UI数据
    private void fillUI() {
        // Fills the header with anchor and guard avatars, nickname and total, then starts the
        // title animation and the live timer.
        GlideUtil.getInstance().loadRound(this,anchorBean.getAvatar(), ivLiveHead);

        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText("等待连麦");
        GlideUtil.getInstance().loadRound(this,guardBean.getGuard_avatar(), ivShou);


        tvUserNick.setText(anchorBean.getNickname());
        tvTatolGoldNum.setText(anchorBean.getTotal_millet());
        tvLiveNum.setText("0人");
        tvAttention.setVisibility(View.GONE);
        // Stores the mute setting as "1", which the set.liveMute case treats as sound on.
        SPUtils.getInstance().put("set.liveMute", "1");
        //直播标题动画
        if (!title.isEmpty()){
            // The title animation waits 2000 ms and runs through mHandler, so clearing the handler
            // in videoPlayerEnd also drops it if it has not fired.
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(StartLiveActivity.this, mHandler, rlLiveRoot, title), 2000);
        }
        idProgressbar01.getViewTreeObserver();
        // The listener removes itself after the first layout pass, so the bar width is captured
        // once.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        startTimer();
    }

    /**
     * 推流回调
     */
    @Override
    public void onPushEvent(int event, Bundle bundle) {
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        String msg = bundle.getString(TXLiveConstants.EVT_MSG);
        TLog.log(TAG, "msg:" + msg + ",event:" + event);

        // Negative codes are failures, 1xxx are status and warnings, and 3xxx are RTMP steps the
        // pusher retries itself.
        switch (event) {
            // Reconnection has given up: the server gets ack 0, and unless the activity is already
            // finishing, a dialog on the UI thread offers only an exit that ends the live.
            case -1307:  //网络断连，自动重连失败
                TLog.log(TAG, "网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流");
                onAckLive(0);
                if (!this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StartLiveActivity.this.ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    StartLiveActivity.this.finish();
                                }
                            });
                        }
                    });
                }

                break;
            case -1306: //不支持的音频采样率
                TLog.log(TAG, "不支持的音频采样率");
                break;
            case -1305: //不支持的视频分辨率
                TLog.log(TAG, "不支持的视频分辨率");
                break;
            case -1304: //音频编码失败
                TLog.log(TAG, "音频编码失败");
                break;
            case -1303: //视频编码失败
                TLog.log(TAG, "视频编码失败");
                break;
            // The microphone case shows the same exit dialog but leaves pushing to videoPlayerEnd
            // when the user confirms.
            case -1302: //开启麦克风失败
                TLog.log(TAG, "打开麦克风失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StartLiveActivity.this.ShowCommonDialog(
                                StartLiveActivity.this,
                                "麦克风打开失败,请重新开播",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissCommonDialog();
                                        videoPlayerEnd();
                                        StartLiveActivity.this.finish();
                                    }
                                });
                    }
                });
                break;
            // Unlike the microphone case, a camera failure also stops pushing immediately, before
            // the user answers the dialog.
            case -1301: //打开摄像头失败
                TLog.log(TAG, "打开摄像头失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StartLiveActivity.this.ShowCommonDialog(StartLiveActivity.this, "摄像头打开失败,请重新开播", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                StartLiveActivity.this.finish();
                            }
                        });
                    }
                });
                stopPublishRtmp();
                break;
            case 1001: //已连接推流服务器
                TLog.log(TAG, "\u5df2\u7ecf\u6210\u529f\u8fde\u63a5\u5230\u817e\u8baf\u4e91\u63a8\u6d41\u670d\u52a1\u5668");
                break;
            // Pushing has begun, so the server gets ack 1, which also triggers the rejoin check in
            // onAckLive.
            case 1002: //开始推流
                TLog.log(TAG, ",一切正常，准备开始推流");
                onAckLive(1);
                break;
            case 1003: //摄像头已打开
                TLog.log(TAG, "\u63a8\u6d41\u5668\u5df2\u6210\u529f\u6253\u5f00\u6444\u50cf\u4e0e\u670d\u52a1\u5668\u63e1\u624b\u5b8c\u6bd5\u5934\uff08Android\u90e8\u5206\u624b\u673a\u8fd9\u4e2a\u8fc7\u7a0b\u9700\u89811-2\u79d2\uff09");
                break;
            // Besides the toast, this arms one network report for the next onNetStatus callback.
            case 1101:  //网络预警
                TLog.log(TAG, "网络状况不佳：上行带宽太小，上传数据受阻");
                Toasty.info(this, "当前网络状态不佳").show();
                isNetLog = true;
                break;
            case 1102:  //网络断连，自动重连中
                TLog.log(TAG, "网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                Toasty.info(this, "网络断开").show();
                break;
            case 1103: //硬编码启动失败
                TLog.log(TAG, "\u786c\u7f16\u7801\u542f\u52a8\u5931\u8d25\uff0c\u91c7\u7528\u8f6f\u7f16\u7801");
                break;
            case 3001:
                TLog.log(TAG, "RTMP -DNS解析失败（会触发重试流程）");
                break;
            case 3002:
                TLog.log(TAG, "RTMP服务器连接失败（会触发重试流程）");
                break;
            case 3003:
                TLog.log(TAG, "RTMP服务器握手失败（会触发重试流程）");
                break;
            // A server-side disconnect is reported as ack 0 even though the pusher keeps retrying.
            case 3004: //服务器主动断开
                onAckLive(0);
                TLog.log(TAG, "RTMP服务器主动断开连接（会触发重试流程）");
                break;
            default:
                break;
        }
    }

    /**
     * 推流网络状态
     */
    @Override
    public void onNetStatus(Bundle bundle) {
        // Fields for the log line come from the pusher's status bundle: CPU use, resolution,
        // upload speed, frame rate and audio and video bitrates.
        String logStr = "Current status, CPU:" + bundle.getString("CPU_USAGE") +
                ", RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT") +
                ", SPD:" + bundle.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + bundle.getInt("VIDEO_FPS") +
                ", ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps";
        TLog.log(TAG, logStr);


        if (isNetLog) {
            netLog(bundle);
        }

    }

    /**
     * Sends one network report: scene "live", upload rate from NET_SPEED, download rate fixed at
     * "0", the network type and the running count. The flag is cleared right after the request is
     * queued, not on its result.
     */
    private void netLog(final Bundle bundle) {
        logNum++;
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "live");
        map.put("upload_rate", bundle.getInt("NET_SPEED"));
        map.put("download_rate", "0");
        map.put("network_status", NetUtils.getAPNType(this));
        map.put("num", logNum);
        AppApiService.getInstance().networkStatusLog(map, new NetObserver<BaseResponse<Object>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> result) {
                TLog.log(TAG, result.getCode() + ",msg:" + result.getMsg() + ",upload_rate:" + bundle.getInt("NET_SPEED"));
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
        isNetLog = false;
    }

    /**
     * 推流状态的ack
     */
    private void onAckLive(final int ack) {
        // Reports push state to the server. Request errors are ignored. Only a successful ack 1
        // leads to the rejoin query, and a status of 0 from it means the room is not live, so the
        // same exit dialog as a network drop is shown.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("room_id", roomId);
        map1.put("ack", ack);
        AppApiService.getInstance().getAckLive(map1, new NetObserver<BaseResponse<AckLive>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> result) {
                if (ack == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(map, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> result) {
                            if (result.getData().getStatus() == 0) {

                                StartLiveActivity.this.ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissCommonDialog();
                                        videoPlayerEnd();
                                        StartLiveActivity.this.finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * Intercepts the activity's own message codes and two layout and timer messages before the
     * shared room handler sees them.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Every other message goes to StartLiveActivityMessageHandler, which dispatches the room's socket codes.
        mHandler = new StartLiveActivityMessageHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case JOIN_IN_ROOM:
                        break;
                    case USER_OUT_PK_OR_CONNECTMIC:
                        // Plays the breathing animation on the exit-PK bar and shows it.
                        playAnim(mExitPk);
                        mExitPk.setVisibility(View.VISIBLE);
                        break;
                    case 1002:
                        String string = (String) msg.obj;
                        break;
                    // Worked example, landscape 1920x1080 with playerTop 0: preview
                    // (int)(1920/2.39)=803 wide by 1920 high, opponent 1920-834=1086 wide.
                    // Portrait with mScreenHeight 1920 and playerTop 100: preview height
                    // 1920-(int)(1078.65+100)=742 and opponent height 1920-742=1178.
                    case 1003:
                        //兼容横竖屏
                        if (screenWidth > screenHeight) {
                            params = new RelativeLayout.LayoutParams((int) (screenWidth / 2.39), screenWidth - (playerTop));
                            paramsop = new RelativeLayout.LayoutParams(screenWidth - (int) (screenWidth / 2.3), -2);
                        } else {
                            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight - (int) (mScreenHeight / 1.78 + playerTop));
                            paramsop = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight - params.height);
                        }

                        videoView.setLayoutParams(params);
                        videoviewOp.setLayoutParams(paramsop);
                        break;
                    case TIMER_HANDLER_TIME:
                        // The timer thread's formatted time arrives as the message object and is
                        // shown here on the handler's thread.
                        tvTimetext.setText((String) msg.obj);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Restarts a breathing pulse on the given bar: any running set is ended and cancelled, then a
     * fresh set scales X and Y from 1.0 to 0.9 over 1000 ms, repeated 4 times, so about five
     * pulses over five seconds.
     */
    public void playAnim(LinearLayoutCompat linearLayoutCompat) {

        if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
            mBreathAnimatorSet.end();
            mBreathAnimatorSet.cancel();
        }
        if (mBreathAnimatorSet == null) {
            mBreathAnimatorSet = new AnimatorSet();
        } else {
            if (mBreathAnimatorSet.isStarted()) {
                mBreathAnimatorSet.end();
                mBreathAnimatorSet.cancel();
            }
            mBreathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(linearLayoutCompat, "scaleX", 1.0f, 0.9f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(linearLayoutCompat, "scaleY", 1.0f, 0.9f);
        anim1.setRepeatCount(4);
        anim2.setRepeatCount(4);
        mBreathAnimatorSet.playTogether(anim1, anim2);
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }


    @OnClick({R.id.iv_live_more, R.id.iv_live_close, R.id.bt_send_chat, R.id.iv_pkenter, R.id.iv_music, R.id.l_connect_user_info,R.id.rl_beautycontrol, R.id.ic_close,R.id.iv_live_beautify, R.id.iv_share })
    public void onViewClicked(View view) {
        // Handles the bottom bar taps; the close buttons are ignored during a countdown.
        switch (view.getId()) {
            case R.id.bt_send_chat:
                // With the barrage switch on, the text goes out as a paid barrage, otherwise as
                // normal chat.
                if(mDanMuIsOpen){
                    sendBarrage();
                }else {
                    sendChat();
                }
                break;
            case R.id.iv_live_more:     //设置
                showSetDialog();
                break;
            case R.id.iv_live_beautify:
                showBeautyDialog();
                break;
            case R.id.iv_live_close:
            case R.id.ic_close:
                if (!countdown) {
                    onClickGoBack();
                }
                break;
            case R.id.iv_share:
                onShare();
                break;
            case R.id.l_connect_user_info:
                //点击连麦用户
                showConnectDetail();
                break;
            case R.id.iv_music:
                // While a song plays, choosing another asks first; confirming stops the pusher's
                // background music and hides the lyrics before opening the song picker.
                if (mIsPlaying) {
                    MessageDialog.Builder builder = new MessageDialog.Builder(this)
                            .setGravity(Gravity.CENTER)
                            .setCancelColor(0xFF808080)
                            .setWidth((int) (0.9 * mScreenWidth))
                            .setConfirm("确定")
                            .setCancel("取消")
                            .setTitle("提示")
                            .setMessage("正在演唱歌曲，确定退出重新选择歌曲？")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();

                                    mLivePusher.stopBGM();

                                    if (mRecordLrcView != null)
                                        mRecordLrcView.setVisibility(View.GONE);
                                    startActivity(new Intent(StartLiveActivity.this, KSingActivity.class));
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                } else {
                    startActivity(new Intent(this, KSingActivity.class));
                }
                break;
            case R.id.rl_beautycontrol://关闭两个美颜面板
                // Tapping the dim area closes the beauty overlay only when one of its two panels
                // is showing.
                if ( beautyFilterBottomView.isShown() ) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }else if (mEffectControlView.isShown()){
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_pkenter:
                // In a PK outside the countdown, a known result ends the PK at once, while a
                // running PK asks for confirmation first because quitting loses it. In every other
                // case, including a PK during a countdown, the PK menu opens.
                if (isPkstate && !countdown) {
                    if (pkResult != null) {
                        wsChatService.endPk(getUserID(), pk_id);
                        endPK();
                    } else {
                        endpkDialogUp();
                    }

                } else {
                    showPKSetDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void sendRedPacket(String setValue) {
        super.sendRedPacket(setValue);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, setValue);
        }
    }

    /*
     * 连麦用户信息
     */
    private void showConnectDetail() {
        // Builds the connect-mic detail dialog with the room id and the current link-mic data, and
        // shows it when it is not already added.
        mDetailConnectVoiceDialog = new DetailConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putSerializable("linkMicData", mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);
        if (!mDetailConnectVoiceDialog.isAdded() && !mDetailConnectVoiceDialog.isVisible()) {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());
        } else {
            mDetailConnectVoiceDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Inflates the lyric stub on the first song only; after that mLrcView is set and the existing
     * view is just shown again.
     */
    private void setLrcView() {
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
            mRecordLrcView.setListener(new StartLiveActivityLrcListener(this));
        }
        if (mRecordLrcView != null && mRecordLrcView.getVisibility() == View.GONE)
            mRecordLrcView.setVisibility(View.VISIBLE);
    }

    /**
     * Plays a chosen song with its lyrics. Without a music link the song is refused; with an http
     * lyric URL the file is downloaded and parsed; with any other lyric value the song plays with
     * a "no lyrics" panel.
     */
    private void initDownLrcTask(final MusicRespone musicRespone) {
        mMusicLink = musicRespone.getLink();
        mMusicLrc = musicRespone.getLrc();
        if (TextUtils.isEmpty(mMusicLink)) {
            ToastUtils.showShort("获取音乐地址错误！");
            // This relies on setLrcView having run first, which onEvent does, so mRecordLrcView is
            // set.
            mRecordLrcView.setVisibility(View.GONE);
            return;
        } else {

            if (!TextUtils.isEmpty(mMusicLrc) && mMusicLrc.startsWith("http")) {
                GetRequest<File> request = OkGo.get(mMusicLrc);
                // The file name is the MD5 of the lyric URL, so the same song's lyrics always map
                // to the same file name.
                String fileName = MD5Util.encode(mMusicLrc);
                // Removing the old task first keeps a previous song's download from finishing and
                // overwriting the panel.
                if (mDownloadTask != null) {
                    mDownloadTask.remove();
                }
                mDownloadTask = OkDownload.request("lrc", request)
                        .save()
                        .register(new DownloadListener("lrc") {
                            @Override
                            public void onStart(Progress progress) {

                            }

                            @Override
                            public void onProgress(Progress progress) {

                            }

                            // A failed lyric download still hands the pusher and music link to the
                            // panel, so the song plays with the "no lyrics" text.
                            @Override
                            public void onError(Progress progress) {
                                if (mRecordLrcView != null) {
                                    mRecordLrcView.setVisibility(View.VISIBLE);
                                    mRecordLrcView.setTvEmpty("暂无歌词");
                                    mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                                }
                                LogUtils.wTag("event", "onError");
                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                String lrcStr = getFileContent(file);
                                List<LrcRow> lrcRows = new DefaultLrcBuilder().getLrcRows(lrcStr);
                                // Empty rows are removed from a copy while the original list is
                                // iterated, which avoids modifying the list being looped over.
                                List<LrcRow> lastLrcRows = new ArrayList<>(lrcRows);
                                for (LrcRow lrcRow : lrcRows) {
                                    if (TextUtils.isEmpty(lrcRow.content))
                                        lastLrcRows.remove(lrcRow);
                                }
                                mRecordLrcView.setVisibility(View.VISIBLE);
                                mRecordLrcView.setLrcRows(lastLrcRows);
                                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                                LogUtils.wTag("event", "onFinish");
                            }

                            @Override
                            public void onRemove(Progress progress) {

                            }
                        }).fileName(fileName);
                mDownloadTask.save();
                mDownloadTask.start();
            } else if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setTvEmpty("暂无歌词");
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
            }
        }
    }

    /**
     * Reads a text file line by line with the platform default charset and ends every line with a
     * newline, so a file "a", "b" without a final newline becomes "a\nb\n". A missing or
     * unreadable file gives "" or the lines read before the error; the reader is closed in all
     * cases.
     */
    public static String getFileContent(File file) {
        String content = "";
        BufferedReader buffreader = null;
        try {
            FileInputStream instream = new FileInputStream(file);
            InputStreamReader inputreader
                    = new InputStreamReader(instream);
            buffreader = new BufferedReader(inputreader);
            String line = "";
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e2) {
            e2.toString();
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 歌词反馈
     */
    final void musicLrcReport() {
        // Sends the current song id as lyric feedback and, on success, shows the feedback dialog;
        // errors are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", musicId);
        AppApiService.getInstance().getMusicLrcReport(map, new NetObserver<BaseResponse>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse roomSet) {
                SongLrcFeekBackDialog songLrcFeekBackDialog = new SongLrcFeekBackDialog();
                if (songLrcFeekBackDialog.isAdded()) {
                    songLrcFeekBackDialog.dismiss();
                } else {
                    songLrcFeekBackDialog.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    //设置弹窗
    protected void showSetDialog() {
        // The settings sheet is created once and toggles: a tap while it is added closes it,
        // otherwise it opens with fresh arguments and a new action listener.
        if (setDialogFragment == null) {
            setDialogFragment = new SetDialogFragment();
        }
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            // The connectVoice flag is random, true when nextInt(2) gives 0, so about half the
            // openings.
            bundle.putBoolean("connectVoice", new Random().nextInt(2) == 0);
            setDialogFragment.setArguments(bundle);
            setDialogFragment.setListener((action -> {
                switch (action) {
                    case "set.closeLive": //关闭直播
                        if (!countdown) {
                            onClickGoBack();
                        }
                        break;
                    case "set.liveMute": //静音
                        // The settings sheet stores the new state before calling back: "1" means
                        // sound on, so the pusher is unmuted, "0" mutes it, and any other or empty
                        // value changes nothing.
                        String open = SPUtils.getInstance().getString("set.liveMute");
                        if (!TextUtils.isEmpty(open) && open.equals("1")) {
                            if (mLivePusher != null) {
                                mLivePusher.setMute(false);
                            }
                        } else if (!TextUtils.isEmpty(open) && open.equals("0")) {
                            if (mLivePusher != null) {
                                mLivePusher.setMute(true);
                            }
                        }
                        break;
                    case "set.flashlight": //闪光灯
                        // Same pattern for the flashlight: "1" turns it on, "0" off, anything else
                        // is ignored.
                        String openf = SPUtils.getInstance().getString("set.flashlight");
                        if (!TextUtils.isEmpty(openf) && openf.equals("1")) {
                            if (mLivePusher != null) {
                                mLivePusher.turnOnFlashLight(true);
                            }
                        } else if (!TextUtils.isEmpty(openf) && openf.equals("0")) {
                            if (mLivePusher != null) {
                                mLivePusher.turnOnFlashLight(false);
                            }
                        }
                        break;
                    case "set.manage": //管理员
                        showManagePopwindow();
                        break;
                    case "set.roomSet": //房间类型
                        showRoomSetDialog();
                        break;
                    case "set.mirroring": //镜像翻转
                        if (mLivePusher != null) {
                            // Mirroring flips only on the front camera and the toast says whether
                            // viewers now see the same image as the anchor; on the back camera the
                            // toggle is refused.
                            if (mFrontCamera) {
                                isMirroring = !isMirroring;
                                mLivePusher.setMirror(isMirroring);
                                if (isMirroring) {
                                    Toasty.info(this, "观众和你看到的是一样的了").show();
                                } else {
                                    Toasty.info(this, "观众和你看到的是相反的了").show();
                                }
                            } else Toasty.info(this, "后置摄像头不能使用镜像").show();
                        }
                        break;
                    case "set.cameraSwitch": //摄像头翻转
                        if (mLivePusher != null) {
                            // Switching cameras sets mirroring to on for front and off for back,
                            // then tells FURenderer the new facing as 1 for front and 0 for back.
                            mFrontCamera = !mFrontCamera;
                            mLivePusher.switchCamera();
                            //默认的开启镜像，切换到后置自动关闭镜像
                            if (!mFrontCamera) {
                                isMirroring = false;
                            } else {
                                isMirroring = true;
                            }
                            mLivePusher.setMirror(isMirroring);
                            mFURenderer.onCameraChange(mFrontCamera ? 1 : 0, 0);
                        }
                        break;
                    case "set.tv_shotscreen":
                        requestCapturePermission();
                        break;
                    case "set.tv_send_msg": //发消息
                        changeEditStatus(true,null);
                        break;
                    case "set.sound_effect":
                        // The sound-effect dialog gets a snapshot of the current frame; the
                        // callback moves to the UI thread before showing the dialog.
                        mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                            @Override
                            public void onSnapshot(Bitmap bitmap) {
                                runOnUiThread(() -> {
                                    showSoundEffectDialog(bitmap);
                                });
                            }
                        });

                        break;
                    case "set.resolution"://分辨率
                        showResolutionDialog();

                        break;
                    case "set.sendRedPacket":
                        break;
                    default:
                        break;
                }
            }));
            setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
        }
    }

    //更改分辨率
    protected void showResolutionDialog() {
        // The resolution sheet opens with the current sharpness, and each choice updates the field
        // before onPush applies it and the choice is saved in preferences.
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(bundle);
            resolutionDialogFragment.setListener(action -> {
                switch (action) {
                    case "sd":
                        // The field must change before onPush because onPush switches on the
                        // field, not on its argument.
                        sharpness = "0";
                        onPush(true, "切换标清模式成功");
                        SPUtils.getInstance().put("sharpness", sharpness);
                        break;
                    case "hd":
                        sharpness = "1";
                        onPush(true, "切换高清模式成功");
                        SPUtils.getInstance().put("sharpness", sharpness);
                        break;
                    case "fhd":
                        sharpness = "2";
                        onPush(true, "切换超清模式成功");
                        SPUtils.getInstance().put("sharpness", sharpness);
                        break;
                    default:
                        break;
                }
            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }

    /* 音效*/
    final void showSoundEffectDialog(Bitmap bitmap) {
        // Slider names map to pusher calls: "mic" sets microphone volume, "bmg" background-music
        // volume and "pitch" background-music pitch; reverb types pass straight through.
        if (mSettingSoundEffectDialog == null)
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        if (mSettingSoundEffectDialog.isAdded())
            mSettingSoundEffectDialog.dismiss();
        else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String seekWhat, float position) {
                    if (mLivePusher != null) {
                        switch (seekWhat) {
                            case "mic":
                                mLivePusher.setMicVolume(position);
                                break;
                            case "bmg":
                                mLivePusher.setBGMVolume(position);
                                break;
                            case "pitch":
                                mLivePusher.setBGMPitch(position);
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(int reverbType) {
                    //设置混响效果
                    if (mLivePusher != null) {
                        mLivePusher.setReverb(reverbType);
                    }

                }
            });
            mSettingSoundEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, bitmap);
            mIsMusicReset = false;
        }
    }

    /**
     * 请求录屏功能
     */
    public void requestCapturePermission() {
        // Screen capture needs MediaProjection from API 21; older systems get a toast and no
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //版本低于5.0
            Toasty.info(this, "您的手机不支持截屏").show();
            return;
        }
        Intent captureIntent = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        // Request code 18 is the value onActivityResult checks before handing the grant to
        // ShotScreenService.
        startActivityForResult(captureIntent, 18);
    }


    /**
     * The room-type sheet opens with the current type; a choice updates roomType and, when
     * connected, sends the type and its number to the room.
     */
    protected void showRoomSetDialog() {
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(bundle);
            setRoomDialogFragment.setListener((type, num) -> {
                        roomType = type;
                        if (wsChatService != null) {
                            wsChatService.switchRoomMode(roomId, type, num, getUserID());
                        }
                    }
            );
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }


    @SuppressLint("SetTextI18n")
    private void startAnimation(final int num) {
        countdown = true;
        final TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText("" + num);
        tvNum.setTextSize(30);


       rlLiveRoot.addView(tvNum);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(tvNum, "scaleX", 5.0f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(tvNum, "scaleY", 5.0f, 1.0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The root view may be gone after the activity is torn down, so the chain stops
                // there.
                if (rlLiveRoot == null) return;
                rlLiveRoot.removeView(tvNum);
                if (num == 1) {
                    // 显示计时
                    mTvTimer.setVisibility(View.VISIBLE);
                    if ( isPkstate){
                        startPK();
                    }else {
                        TLog.error("============>startLiveStream,isPkstate->false");
                        startLiveStream();
                    }
                    countdown = false;
                } else {
                    // From 3 the next digit is 2; from any other value it is 1.
                    startAnimation(num == 3 ? 2 : 1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.setDuration(1000);
        animSet.start();
    }

    /**
     * Confirms closing. Confirming stops the timer, then asks the server to close the room when
     * online; success, error and offline all end the players and show the end-of-live dialog.
     */
    private void onClickGoBack() {
        new MessageDialog.Builder(this)
                .setCancel("取消")
                .setTitle("")
                .setMessage("您确认要关闭吗？")
                .setConfirm("确定")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("room_id", roomId);
                        // The timer is stopped before the network call so it stops ticking while
                        // the request is in flight.
                        StartLiveActivity.this.stopTimer(); //停止计时器

                        if (Util.checkNetwork(StartLiveActivity.this)) {
                            AppApiService.getInstance().getCloseRoom(map, new NetObserver<BaseResponse<List<CloseRoomBean>>>(mthis, false) {

                                @Override
                                public void disposable(Disposable disposable) {
                                    addCompositeDisposable(disposable);
                                }

                                @Override
                                public void onSuccess(BaseResponse<List<CloseRoomBean>> result) {
                                    StartLiveActivity.this.videoPlayerEnd(); //关闭视频播放器
                                    showLiveEndDialog(roomId, "anchor");
                                }

                                @Override
                                public void onError(int code, String errorMsg) {
                                    StartLiveActivity.this.videoPlayerEnd(); //关闭视频播放器
                                    showLiveEndDialog(roomId, "anchor");

                                }
                            });
                        } else {
                            StartLiveActivity.this.videoPlayerEnd(); //关闭视频播放器
                            showLiveEndDialog(roomId, "anchor");
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Tells the room the anchor is present, "1" here and "0" in onPause, so the room knows
        // when the app is backgrounded.
        if (wsChatService != null) {

            wsChatService.change(roomId, getUserID(), "1");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsChatService != null) {
            wsChatService.change(roomId, getUserID(), "0");
        }
    }
    /**
     * Stops the PK opponent player and drops its config.
     */
    private void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }

        mPlayConfig = null;
    }
    /**
     * 直播结束
     */
    final void videoPlayerEnd() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        onLiveStop();
        // Every connect-mic player is stopped before the list is cleared, so no stream keeps
        // playing unseen.
        for (TXLivePlayer player : mTXLivePlayers) {
            player.stopPlay(true);
        }
        mTXLivePlayers.clear();
        stopPublishRtmp();
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
        mListChats.clear();
        if (null != mLottieView) {
            mLottieView.cancelAnimation();
        }
        if (null != llShowGiftAnimator) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();

        if (wsChatService != null) {
            // The close message includes pk_id so the server can end a PK that is still running.
            wsChatService.onClose(roomId, getUserID(), "1", pk_id);
            wsChatService.closeWebSocket();
        }
        // Removing all callbacks drops pending title or PK animations; mHandler is then null,
        // which startPK checks before posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if(danMuControl != null){
            danMuControl.hide();
        }
    }

    private void stopPublishRtmp() {
        // The flag is cleared before the null check so the back key behaves normally even if the
        // pusher was never made.
        mVideoPublish = false;
        if (mLivePusher == null) return;
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true); //停止摄像头预览
        mLivePusher.stopScreenCapture();//停止录屏
        // Listeners are detached before stopPusher so no push event or frame callback arrives
        // during shutdown; the renderer's items are destroyed after that.
        mLivePusher.setPushListener(null); //关闭推送监听
        mLivePusher.setVideoProcessListener(null); //faceunity
        mLivePusher.stopPusher();//关闭推流
        if (mFURenderer != null) mFURenderer.destroyItems();
        if (mLivePushConfig != null) mLivePushConfig.setPauseImg(null);
    }

    @Subscribe
    public void redord(RecordAvailableEvent event) {
        // When a recording becomes available, the pusher's microphone is muted.
        if (mLivePusher != null) {
            mLivePusher.setMute(true);
        }
    }

    //重写返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While publishing, Back and Home are consumed: outside the countdown they open the close
        // confirmation, during it they do nothing. Otherwise normal handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (!mVideoPublish) {
                return super.onKeyDown(keyCode, event);
            } else {
                if (!countdown) {
                    onClickGoBack();
                }
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Confirm-to-quit dialog for a running PK; confirming sends the end to the server and resets
     * the PK layout locally.
     */
    public void endpkDialogUp() {
        final CommonDialog commonDialog = new CommonDialog(StartLiveActivity.this);
        commonDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wsChatService.endPk(StartLiveActivity.this.getUserID(),pk_id);
                StartLiveActivity.this.endPK();
                commonDialog.dismiss();

            }
        });
        commonDialog.show();
        commonDialog.mTvTips.setText("您正在参与PK，结束PK后本次比赛会直接输掉。确认结束？");
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));

    }

    /**
     * 结束PK
     */
    final void endPK() {
        // Resets PK state and layout: result, timer text, pk_id and isPkstate are cleared, the PK
        // panels are hidden and the PK icon comes back.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        this.pkResult = null;
        tvTimetext.setText(""); //重置定时器
        pk_id = "";
        isPkstate = false;

        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk);

        // The preview goes back to full screen while the opponent view shrinks to 0x0 and hides.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams paramsop = new RelativeLayout.LayoutParams(0, 0);
        videoView.setLayoutParams(params);
        llVideoplay.setBackgroundResource(R.mipmap.icon_empty);
        videoView02.setLayoutParams(paramsop);
        llVideoplay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView02.setVisibility(View.GONE);

        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);

        // The rank button only exists for "pk_rank" PKs, so only that type hides it.
        if (TextUtils.equals(pk_type,"pk_rank")){  //PK排行的Button
            ivPkRank.setVisibility(View.GONE);
        }
        // The opponent player stops and echo cancellation is turned back off.
        videoPlayerPKEnd();

    }

    /**
     * 自定义视频播放器，支持多窗口，
     *
     * @param playUrl
     * @param mTXCloudVideoView
     */
    protected void initVideoPlayer(String playUrl, TXCloudVideoView mTXCloudVideoView, String servicePlatform) {
        // Plays a stream into the given view with its own player, tracked in mTXLivePlayers so
        // videoPlayerEnd can stop it.
        TXLivePlayer mTXLivePlayer = new TXLivePlayer(this);
        mTXCloudVideoView.showLog(false);

        mTXLivePlayers.add(mTXLivePlayer);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mTXLivePlayer.setPlayerView(mTXCloudVideoView);


        // The cache adapts between 1 and 5 seconds with at most 2 cached items; a dropped stream
        // retries 5 times, 3 seconds apart.
        mPlayConfig.setAutoAdjustCacheTime(true); //自动调整缓存时间
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);  //重试次数
        mPlayConfig.setConnectRetryInterval(3); //重试间隔
        if (servicePlatform.equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);
        } else {
            mPlayConfig.setEnableNearestIP(false);
        }
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mTXLivePlayer.setConfig(mPlayConfig);

        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mTXLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mTXLivePlayer.enableHardwareDecode(true);

        // The play type follows the URL: scheme "rtmp" gives RTMP, while http or https use the
        // text after the last dot of the path, e.g. a path ending in "/abc.flv" gives "flv" and
        // FLV, and "m3u8" gives HLS. Anything else keeps mPlayType.
        if (!TextUtils.isEmpty(playUrl)) {
            Uri uri = Uri.parse(playUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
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
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        mTXLivePlayer.startPlay(playUrl, mPlayType);
    }

    /**
     * Plays the PK opponent into videoView02, reusing one player across PKs but with a fresh
     * config each time.
     */
    private void initVideoPlayer(String mPlayUrl) {
        /**播放器初始化**/
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);  //pk
        }
        videoView02.setLogMargin(12, 12, 110, 60); // 设置logView 在 rendView中的margin
        videoView02.showLog(false);
        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer.setPlayerView(videoView02);
        mPlayConfig.setAutoAdjustCacheTime(true); //自动调整缓存时间
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);  //重试次数
        mPlayConfig.setConnectRetryInterval(3); //重试间隔
        // Nearest-IP selection is on only for the "tencent" platform, guarded against a missing
        // room.
        if (roomBean != null && !roomBean.getService_platform().isEmpty() &&
                roomBean.getService_platform().equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);
        } else {
            mPlayConfig.setEnableNearestIP(false);
        }

        // Echo cancellation is on for the opponent's audio, matching the pusher's AEC that startPK
        // turns on.
        mPlayConfig.enableAEC(true);//回声消除
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mLivePlayer.setConfig(mPlayConfig);

        mLivePlayer.setPlayListener(new ITXLivePlayListener() {  //增加事件监听
            @Override
            public void onPlayEvent(int event, Bundle param) {
                String msg = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);//平铺
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mLivePlayer.enableHardwareDecode(true);  //启用硬解

        if (!TextUtils.isEmpty(mPlayUrl)) {
            Uri uri = Uri.parse(mPlayUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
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
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        mLivePlayer.startPlay(mPlayUrl, mPlayType);

        isBeLive = true;
    }

    //L2
    protected void showPKSetDialog() {
        // First-level PK menu, created once and toggled. The three match types store pk_type from
        // the chosen config before opening the second level; record and rules open it with no
        // config.
        if (setPKDialogFragment == null) {
            setPKDialogFragment = new SetPKDialogFragment();
        }
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            // The cast assumes pk_conf is an ArrayList, as the field's initializer and the room
            // payload supply.
            bundle.putParcelableArrayList("pkconf", (ArrayList<? extends Parcelable>) pk_conf);
            setPKDialogFragment.setArguments(bundle);
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() { //一次确认
                @Override
                public void onCompleteTwo(String actionType, CreateRoomBean.PkConf pkConf) {
                    switch (actionType) {

                        case "select.pk_record": //战绩
                            showPKSecSetDialog(2, null);
                            break;
                        case "select.info_rule": //规则细则
                            showPKSecSetDialog(1, null);
                            break;
                        case "select.pk_allpeople": //全站
                            pk_type = pkConf.getPk_type();
                            showPKSecSetDialog(3, pkConf);
                            break;
                        case "select.pk_friend": //好友
                            pk_type = pkConf.getPk_type();
                            showPKSecSetDialog(4, pkConf);
                            break;
                        case "select.pk_rank": //排位
                            pk_type = pkConf.getPk_type();
                            showPKSecSetDialog(5, pkConf);
                            break;
                        default:
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    //L3
    protected void showPKSecSetDialog(int actiontype, CreateRoomBean.PkConf pkConf) {
        // Second-level PK sheet, given the action type, anchor id and chosen config.
        if (setPK_secDialogFragment == null) {
            setPK_secDialogFragment = new SetPK_SecDialogFragment();
        }
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("action_type", actiontype);
            bundle.putString("anchorUid", anchorUid);
            bundle.putParcelable("pkConf", pkConf);
            setPK_secDialogFragment.setArguments(bundle);
            setPK_secDialogFragment.setListener((action) -> {

                switch (action) {
                    // A site-wide match closes both sheets, asks the server to match by the chosen
                    // PK type and shows the waiting dialog. Its text changes after 2000 ms through
                    // a fresh Handler, which videoPlayerEnd does not clear.
                    case "select.pk_startall": //全站寻找
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        wsChatService.systemMatch(StartLiveActivity.this.getUserID(), pkConf.getPk_type());
                        StartLiveActivity.this.showmatchDialog();
                        new Handler().postDelayed(() -> {
                            pkMatchAlertDialog.getSensoricaTV().setText("匹配成功，开始PK");
                        }, 2000);
                        break;
                    // An empty action starts a PK right away: PK background, isPkstate set, the
                    // 3-second banner and then startPK. Because isPkstate is now true, the
                    // countdown after the banner calls startPK again when it ends.
                    case "":
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7)); //替换为pk 背景
                        isPkstate = true;
                        startAnimationpk("匹配成功，开始PK");
                        startPK();
                        break;
                    default:
                        break;
                }
            });
            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }

    /**
     * 开始pk
     */
    @SuppressLint("SetTextI18n")
    private void startPK() {
        // Switches to the PK layout, fills both sides, animates the name bars and plays the
        // opponent's stream.
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);      //放出pk进度条

        side01 = "我方\t";
        side02 = "对方\t";

        // The anchor is always shown on the left: if the anchor is the active side, active info
        // goes left; otherwise target info does. Guard lists are swapped the same way.
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())) {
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
        }
        // Tapping a guard on either side opens that user's info by the tapped position.
        pk_guardList_active.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showUserInfoDialog(guardListBeans_active.get(position).getUser_id());
            }
        });
        pk_guardList_target.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showUserInfoDialog(guardListBeans_target.get(position).getUser_id());
            }
        });

        /**
         * 经验条
         */

        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // After layout the bar starts at 50 and the icon is centered on it, e.g. a 600 px
                // bar and a 40 px icon give a translation of 300-20=280.
                idProgressbar01.setProgress(50);   // 设置初始经验值
                ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
            }
        });

        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);//结束PK图标
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7)); //替换pk 背景
        // On a 1080 px screen each PK video is 540 wide and 540*8/5=864 high, and the backdrop
        // spans the full width at the same height.
        int halfScreenWidth = mScreenWidth / 2;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(halfScreenWidth, halfScreenWidth * 8 / 5);
        RelativeLayout.LayoutParams paramsop = new RelativeLayout.LayoutParams(halfScreenWidth, halfScreenWidth * 8 / 5);
        RelativeLayout.LayoutParams paramsaccount = new RelativeLayout.LayoutParams(mScreenWidth, halfScreenWidth * 8 / 5);
        // The backdrop starts a fifth of the screen height down, e.g. 384 px on a 1920 px screen.
        paramsaccount.setMargins(0, mScreenHeight/5, 0, 0);  // 设置背景视频的上边距
        llVideoplay.setLayoutParams(paramsaccount);// 设置背景图

        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type,"pk_rank")){  //PK排行的Button
            ivPkRank.setVisibility(View.VISIBLE);
        }
        // The anchor's preview sits in the left half and the opponent's view starts halfway
        // across.
        layoutParams.setMargins(0, 0, 0, 0);   // 设置视频的左
        paramsop.setMargins(halfScreenWidth, 0, 0, 0);

        videoView.setLayoutParams(layoutParams);     //设置视频样式
        videoView02.setLayoutParams(paramsop);         //设置视频样式

        String pushUrl_other;
        // The stream to play is the other side's pull URL, chosen by the same comparison as the
        // sides above.
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())) {
            pushUrl_other = targetInfo.getPull_url();
        } else {
            pushUrl_other = activeInfo.getPull_url();
        }

        /**
         * 经验条
         */
        tvPkProgressLeftside.setText(side01 + 0);
        // Both scores start at 0 after the side labels.
        tvPkProgressRightside.setText(side02 + 0);
        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        llVideoplay.setId(R.id.ll_videoplay);

        // The VS animation plays once from assets; its end listener shows the timer panel and both
        // guard lists.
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

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        params.width = halfScreenWidth - 60;
        params.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        params1.width = halfScreenWidth - 60;
        params1.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(params1);

        // Each name bar slides in from its own side past the center by 60 px and settles at 0 over
        // 500 ms, e.g. from -480 to 60 to 0 when the bar is 480 wide.
        ObjectAnimator outAnimation = ObjectAnimator.ofFloat(cons_left, "translationX", -params.width, 60,0);

        ObjectAnimator inAnimation = ObjectAnimator.ofFloat(cons_right, "translationX", params1.width,-60,0 );

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(outAnimation).with(inAnimation);
        animatorSet.setDuration(500);

        animatorSet.start();

        // After 4600 ms the bars slide back out over 300 ms; the null check matters because
        // videoPlayerEnd clears the handler.
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                ObjectAnimator outAnimation1 = ObjectAnimator.ofFloat(cons_left, "translationX", 0.0f, -params.width);
                ObjectAnimator inAnimation1 = ObjectAnimator.ofFloat(cons_right, "translationX", 0.0f, params1.width);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(outAnimation1, inAnimation1);
                animatorSet1.setDuration(300);
                animatorSet1.start();
            }, 4600); //头像信息栏收起
        }

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (llTimepanel != null) {
                    llTimepanel.setVisibility(View.VISIBLE);
                }
                hlRoomUserTargetList.setVisibility(View.VISIBLE);
                hlRoomUserActiveList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Echo cancellation is on during a PK and reapplied through setConfig; videoPlayerPKEnd
        // turns it off again.
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAEC(true);  //打开回声消除
        }
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);
        }
        LogUtils.eTag("Mr.Meng","Pk url"+pushUrl_other);
        initVideoPlayer(pushUrl_other);
    }

    /**
     * Shows the PK banner text scaling from 5x to 1x over 3000 ms, then removes it and starts the
     * 3-2-1 countdown.
     */
    final void startAnimationpk(final String pk) {
        final TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(pk);
        tvNum.setTextSize(10);

        rlLiveRoot.addView(tvNum);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(tvNum, "scaleX", 5.0f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(tvNum, "scaleY", 5.0f, 1.0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlLiveRoot == null) return;
                rlLiveRoot.removeView(tvNum);
                startAnimation(3);  //倒计时开始
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.setDuration(3000);
        animSet.start();

    }


    /**
     * PK结束
     */
    private void videoPlayerPKEnd() {
        // Undoes startPK's audio change by turning echo cancellation off and reapplying the
        // config, then stops the opponent player.
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAEC(false);  //关闭回声消除
        }
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);
        }
        onLiveStop();
        mPlayConfig = null;
    }

    /**
     * Shows an incoming PK invite with the inviter's avatar, gender, level, name and VIP status
     * plus the PK's length, topics and type; the sheet is reused and toggles like the others.
     */
    protected void showinvitPKDialog(AskPk askPk) {
        if (pkInviteDialogFragment == null) {
            pkInviteDialogFragment = new PkInviteDialogFragment();
        }
        if (pkInviteDialogFragment.isAdded()) {
            pkInviteDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("avatar", askPk.getData().getActive_info().getAvatar());
            bundle.putString("gender", askPk.getData().getActive_info().getGender());
            bundle.putInt("level", askPk.getData().getActive_info().getLevel());
            bundle.putString("nickname", askPk.getData().getActive_info().getNickname());
            bundle.putString("vip_status", askPk.getData().getActive_info().getVip_status());
            bundle.putString("pk_duration", askPk.getData().getPk_duration());
            bundle.putString("pk_topic", askPk.getData().getPk_topic());
            bundle.putString("ac_topic", askPk.getData().getAc_topic());
            bundle.putString("pk_type",askPk.getData().getPk_type());
            pkInviteDialogFragment.setArguments(bundle);
            pkInviteDialogFragment.setListener((action) -> {
                switch (action) {
                    case "select.pk_btn_refuse":    //拒绝PK
                        // Refusing sends the refusal to the inviter's user id and closes the
                        // sheet.
                        wsChatService.refusePk(StartLiveActivity.this.getUserID(), askPk.getData().getActive_info().getUser_id());
                        StartLiveActivity.this.pkInviteDialogFragment.dismiss();
                        break;
                    case "select.pk_btn_agree"://同意PK
                        // Agreeing sends both anchors' ids and the PK type, then closes the sheet.
                        wsChatService.startPk(StartLiveActivity.this.getUserID(), askPk.getData().getActive_info().getUser_id(), askPk.getData().getTarget_info().getUser_id(),askPk.getData().getPk_type());
                        StartLiveActivity.this.pkInviteDialogFragment.dismiss();

                        break;
                    default:
                        break;
                }
            });
            pkInviteDialogFragment.show(getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }
    }

    /**
     * The match dialog is built once and shown again on later matches.
     */
    private PKMatchAlertDialog showmatchDialog() {

        if (pkMatchAlertDialog == null) {
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
            // Backing out of the match stops it on the server.
            pkMatchAlertDialog.setOnCancelListener(dialog -> wsChatService.endMatch(getUserID(), ""));
        }
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;
    }

    /**
     * 声明另一个连麦推流人的布局
     *
     * @param playUrl
     */
    final void connectMic(String playUrl,String avatarUrl,String tag) {
        // Adds a small window for a connect-mic user: tagged with the given tag, 80x87 dp with 15
        // dp top and 12 dp right margins, 72 dp bottom margin inside, and the user's avatar. Its
        // player is then started.
        MoveTXCloudVideoView mMoveTXCloudVideoView = new MoveTXCloudVideoView(this);
        mMoveTXCloudVideoView.setTag(tag);
        mMoveTXCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        mMoveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis,avatarUrl,mMoveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(mMoveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(mMoveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mMoveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        mMoveTXCloudVideoView.setLayoutParams(layoutParams);
        // An empty platform string means nearest-IP selection is off for these players.
        initVideoPlayer(playUrl, mMoveTXCloudVideoView.getVideoView(), "");
    }

    @Override
    public void onTrackingStatusChanged(int status) {

    }


    //美颜选项弹窗
    private void showBeautyDialog() {

        // Opens a 105x250 dp popup under the beautify icon, shifted 30 dp left, with a new list
        // adapter each time; this activity handles the taps.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialogment_beauty_popwindow, null, false);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis));
        livePopBeautyListAdapter.setOnPopClickListener(this);
        myPop = new PopupWindow(contentView,
                DimensUtil.dp2px(mthis, 105),
                DimensUtil.dp2px(mthis, 250));
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        myPop.getContentView().measure(0, 0);
        myPop.showAsDropDown(ivLiveMeiYan, -DimensUtil.dp2px(mthis, 30), 0);
    }

    @Override
    public void onPopClick(int pos) {
        // The popup closes and the overlay opens on one panel: position 0 shows the filter panel,
        // 1 the effect panel, others leave both as they were.
        if (myPop != null && myPop.isShowing())
            myPop.dismiss();
        rl_beautycontrol.setVisibility(View.VISIBLE);
        switch (pos) {
            case 0:
                mEffectControlView.setVisibility(View.GONE);
                beautyFilterBottomView.setVisibility(View.VISIBLE);
                break;
            case 1:
                beautyFilterBottomView.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The live timer's thread writes into a view that the unbinding below clears.
        if (mTimer != null) {
            stopTimer();
        }
        super.onDestroy();
        // videoPlayerEnd runs here as well as in the close flow, so shutdown happens even if the
        // user never confirmed closing.
        videoPlayerEnd();
        if (mOkDownload != null) {
            mOkDownload.removeOnAllTaskEndListener(this);
        }
        // The phone listener is unregistered with LISTEN_NONE so call changes stop reaching a
        // finished screen.
        if (mPhoneStateListener != null) {
            TelephonyManager t1 = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            t1.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (null != mLottieView) {
            mLottieView.cancelAnimation();
            mLottieView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 18 is the request code used in requestCapturePermission. A denied or cancelled capture
        // leaves the service untouched.
        if (requestCode == 18 && resultCode == RESULT_OK && data != null) {
            ShotScreenService.setResultData(data);       // 将 data 存入 ShotScreenService 类的静态变量中
            //弹出截屏弹框
            EventBus.getDefault().post(new startShotScreen());
        }
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Override
    public void onFinishShot(boolean flag) {

    }

    @Override
    public void onStartShot() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    //截屏完成后展示截图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen message) throws FileNotFoundException {
        // A successful capture shows the bitmap kept by the application object, if one exists; a
        // failure toasts.
        if (message.isState()) {
            GlobalScreenShot shotscreen = new GlobalScreenShot(this);
            Bitmap bitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (bitmap != null) {
                shotscreen.takeScreenshot(bitmap, this, true, true);
            }
        } else {
            Toasty.info(this, "截屏失败，请重试").show();
        }
    }

    @Subscribe
    public void onEvent(SingSongEvent event) {
        // A picked song stores its id for feedback, prepares the lyric panel and then starts the
        // lyric download, in that order, because initDownLrcTask needs the panel.
        if (event == null) return;
        MusicRespone musicRespone = event.getMusicRespone();
        musicId = musicRespone.getMusic_id();
        setLrcView();

        LogUtils.wTag("event", musicRespone.getLrc());

        initDownLrcTask(musicRespone);
    }

    /*
     * 连麦邀请与连麦邀请结束逻辑
     */
    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent event) {
        // Invites only while the socket is connected; the invited list position is kept and the
        // detail dialog closes.
        if (mConnectionState) {
            if (wsChatService != null) {

                wsChatService.inviteConnectMic(roomId, event.getUserId());
                mInvitePosition = event.getPosition();
                if (mDetailConnectVoiceDialog != null) {
                    mDetailConnectVoiceDialog.dismiss();
                }
            }
        } else {

            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    @Subscribe
    public void onAcceptVoice(AcceptEvent event) {
        // Accepts a connect request by user id and link-mic id, only while connected and with a
        // request present.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.allowConnect(event.getApplyConnect().getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    @Subscribe
    public void callDownEvent(CallDownEvent event) {
        // Hangs up a connect-mic link the same way, only while connected and with a request
        // present.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.finishConnect(applyConnect.getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }


    /**
     * Pauses pushing while a call rings or is answered and resumes when the line is idle; the
     * pusher is held weakly, so a collected pusher makes every state change a no-op.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            // Ringing and off-hook both pause, so audio stops as soon as a call arrives, not only
            // once it is answered.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:    //空闲状态
                    if (pusher != null)
                        pusher.resumePusher();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:  //接听状态
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:   //响铃状态
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                default:
                    break;
            }
        }
    }
}
