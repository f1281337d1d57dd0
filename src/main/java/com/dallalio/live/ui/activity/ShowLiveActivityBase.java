/*
 * Base activity for a live room screen, shared by the anchor ("Anchor") and viewer ("Consumer")
 * variants that extend it. initView sets up the chat list, audience row, PK guard rows, danmaku
 * and the entry banner, then binds RecordService; initListener wires the clicks and scroll
 * tracking that rely on those adapters. Socket events reach MyChatServerInterface, which wraps
 * each ChatBean in a Message with a what code and posts it to mHandler; onHandle then routes it to
 * the chat, entry, gift, online, rank and unlock handlers. EventBus MessageEvents from the dialogs
 * trigger socket sends (gifts, moderation, follow, PK requests) and chain the PK setup dialogs.
 * mHandler, roomId, userType and the anchor fields are not set here, so a subclass must supply
 * them before startLiveStream connects.
 */
package com.dallalio.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.hipraiseanimation.HiPraiseAnimationView;
import com.dallalio.hipraiseanimation.HiPraiseWithCallback;
import com.dallalio.hipraiseanimation.OnDrawCallback;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.anim.XHAnim;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.dialog.ShareLiveRoomDialog;
import com.dallalio.live.entity.response.ChortcutBean;
import com.dallalio.live.entity.response.PkParams;
import com.dallalio.live.entity.response.ReportList;
import com.dallalio.live.entity.response.ShareResponse;
import com.dallalio.live.entity.response.bean.CreateRoomBean;
import com.dallalio.live.entity.response.bean.DanMu;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.bean.GuardListBean;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.entity.response.bean.LiveUserPopBeanV2;
import com.dallalio.live.entity.response.bean.OnlineAudienceBean;
import com.dallalio.live.entity.response.bean.SendGiftBean;
import com.dallalio.live.entity.response.socket.ActiveInfo;
import com.dallalio.live.entity.response.socket.BroadCast;
import com.dallalio.live.entity.response.socket.ChatMsg;
import com.dallalio.live.entity.response.socket.ContributorBean;
import com.dallalio.live.entity.response.socket.EnterMsg;
import com.dallalio.live.entity.response.socket.OnlineTotal;
import com.dallalio.live.entity.response.socket.PkMsg;
import com.dallalio.live.entity.response.socket.RefreshRankInfo;
import com.dallalio.live.entity.response.socket.ShowGift;
import com.dallalio.live.entity.response.socket.ShowLight;
import com.dallalio.live.entity.response.socket.TargetInfo;
import com.dallalio.live.entity.response.socket.TipMsg;
import com.dallalio.live.entity.response.socket.UnlockGiftInfo;
import com.dallalio.live.entity.response.socket.UpdatePkEnergy;
import com.dallalio.live.event.PayResultEvent;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.listener.GiftSwitchPlayAnimListener;
import com.dallalio.live.listener.MyAnimatorListener;
import com.dallalio.live.listener.SingleCallback;
import com.dallalio.live.service.RecordService;
import com.dallalio.live.ui.adapter.AudienceAdapter;
import com.dallalio.live.ui.adapter.ChatListAdapter;
import com.dallalio.live.ui.adapter.PK_GuardList;
import com.dallalio.live.ui.fragment.dialog.GiftDialogFragment;
import com.dallalio.live.ui.fragment.dialog.GuardListDialogFragment;
import com.dallalio.live.ui.fragment.dialog.InputPKDialogFragment;
import com.dallalio.live.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.dallalio.live.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.dallalio.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.dallalio.live.ui.fragment.dialog.OpenGuardDialogFragment;
import com.dallalio.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.dallalio.live.ui.fragment.dialog.PkInviteSetDialogFragment;
import com.dallalio.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.dallalio.live.ui.fragment.dialog.PmDialogFragment;
import com.dallalio.live.ui.fragment.dialog.RecordVideoDialogFragment;
import com.dallalio.live.ui.fragment.dialog.ResolutionDialogFragment;
import com.dallalio.live.ui.fragment.dialog.RoomRankDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SelectPKSetDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SetDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SetPKDialogFragment;
import com.dallalio.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.dallalio.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dallalio.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.GiftUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.InputMethodUtils;
import com.dallalio.live.utils.LiveUtils;
import com.dallalio.live.utils.PaymentHelper;
import com.dallalio.live.utils.PropertyAnimationUtils;
import com.dallalio.live.utils.StringUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.PKMatchAlertDialog;
import com.dallalio.live.view.ReportViewDialog;
import com.dallalio.live.websocket.ChatBean;
import com.dallalio.live.websocket.WsChatService;
import com.dallalio.live.websocket.listener.ChatServerInterface;
import com.dallalio.live.widget.DanMuControl;
import com.dallalio.live.widget.ManagerPopupWindow;
import com.dallalio.live.widget.MyLinearLayoutManager;
import com.dallalio.live.widget.MySurfaceView;
import com.dallalio.live.widget.SpaceItemDecoration;
import com.dallalio.live.widget.VerticalImageSpan;
import com.dallalio.live.widget.circularPro.CircularProgressButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract: it keeps the shared room state and UI plumbing, while subclasses fill the empty hooks
 * (onTimeFee, onCacheChatMsg, sendRedPacket, onCancelRecharge, onRechargeCallback, onVipCallback)
 * and can take over onHandle. onDestroy removes this instance from EventBus if it was registered.
 */
public abstract class ShowLiveActivityBase extends BaseActivity implements IEventBus, GlobalScreenShot.onScreenShotListener {
    //PK当前状态
    protected boolean isPkstate = false;
    //PK_ID
    protected String pk_id = "";
    public static final int REQUEST_MEDIA_PROJECTION = 0x12;

    //webview
    @BindView(R.id.webView_act)
    WebView mWeb;
    @BindView(R.id.webview_niudanji)
    WebView mWevViewNiuDanji;
    @BindView(R.id.cons_left)
    ConstraintLayout cons_left;
    @BindView(R.id.cons_right)
    ConstraintLayout cons_right;

    /**
     * 主播信息
     */
    protected EnterRoomBean.AnchorBean anchorInfo;
    /**
     * Anchor user id; used for the head-tap user card, the guard list, guard purchase, share
     * params and the bundle of the income ranking page opened from tvTatolGoldNum.
     */
    protected String anchorUid;

    /**
     * 活动信息
     */
    protected EnterRoomBean.ActivityBean.ActivityUrlBean liveInfo;
    /**
     * The CreateRoomBean fields mirror the EnterRoomBean ones. showGuardPopwindow and
     * showOpenGuard read anchorInfo first and fall back to anchorBean, while the gift 97 path in
     * switchPlayAnimation reads anchorBean first and falls back to anchorInfo.
     */
    protected CreateRoomBean.ActivityBean.ActivityUrlBean liveSlider;

    /**
     * 主播信息
     */
    protected CreateRoomBean.AnchorBean anchorBean;

    /**
     * 直播间信息
     */
    protected EnterRoomBean.RoomBean roomInfo;
    protected CreateRoomBean.RoomBean roomBean;

    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;
    @BindView(R.id.view_dot)
    View ViewDot;
    //守护
    @BindView(R.id.iv_shou)
    ImageView ivShou;


    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;


    @BindView(R.id.id_progressbar01)
    ProgressBar idProgressbar01;
    @BindView(R.id.record_progress)
    CircularProgressButton record_progress;
    @BindView(R.id.animationView)
    SVGAImageView animationView;
    @BindView(R.id.record_layout)
    RelativeLayout record_layout;
    @BindView(R.id.out_record)
    TextView out_record;
    @BindView(R.id.screen_shot)
    TextView screen_shot;

    /**
     * Room id sent with nearly every socket message and API call here, and appended as room_id to
     * both activity web page URLs.
     */
    protected String roomId;
    /**
     * 直播相关
     */
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.video_view02)
    TXCloudVideoView videoView02;
    @BindView(R.id.ic_close)
    ImageView icClose;


    /**
     * 连麦相关
     */
    @BindView(R.id.ll_videoplay)
    RelativeLayout llVideoplay;
    @BindView(R.id.iv_video01_result)
    ImageView ivVideo01Result;
    @BindView(R.id.iv_video02_result)
    ImageView ivVideo02Result;

    /**
     * 弹幕
     */
    @BindView(R.id.vtn_danMu)
    Button btnDanMu;
    /**
     * Created in initView around danmakuView; paused, resumed and destroyed with the activity
     * lifecycle.
     */
    protected DanMuControl danMuControl;
    /**
     * Toggled by openOrCloseDanMu; starting at false means the first tap on the danmu button opens
     * the layer.
     */
    protected boolean mDanMuIsOpen = false;
    @BindView(R.id.danmakuView)
    IDanmakuView danmakuView;

    /**
     * 礼物特效播放
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;
    protected boolean giftAnimationPlayEnd = true;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_sun)
    ImageView ivSun;

    @BindView(R.id.lottieview)
    LottieAnimationView mLottieView;

    /**
     * Backing lists for the two PK guard rows; each is handed to its PK_GuardList adapter in
     * initView and is still empty when that happens.
     */
    protected ArrayList<ContributorBean> guardListBeans_active = new ArrayList<>();
    protected ArrayList<ContributorBean> guardListBeans_target = new ArrayList<>();


    protected PK_GuardList pk_guardList_active;
    protected PK_GuardList pk_guardList_target;

    /**
     * 底部弹出菜单
     */
    @BindView(R.id.ll_bottom_menu)
    View llBottomMenu;

    /**
     * 聊天室
     */
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    protected ChatListAdapter mChatListAdapter;

    /**
     * 在线观众
     */
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    private AudienceAdapter audienceAdapter;

    /**
     * 聊天类
     */
    @BindView(R.id.tv_info_left)
    TextView tv_info_left;
    @BindView(R.id.tv_info_right)
    TextView tv_info_right;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    @BindView(R.id.ll_live_room_info)
    LinearLayout llLiveRoomInfo;
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;

    //ll_timepanel
    @BindView(R.id.ll_timepanel)
    LinearLayout llTimepanel;
    @BindView(R.id.tv_timetext)
    TextView tvTimetext;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.iv_progressicon)
    ImageView ivProgressicon;
    @BindView(R.id.ll_fogShelter)
    LinearLayout llFogShelter;
    @BindView(R.id.iv_timeicon)
    ImageView ivTimeicon;


    @BindView(R.id.hl_room_user_target_list)
    RecyclerView hlRoomUserTargetList;
    @BindView(R.id.hl_room_user_active_list)
    RecyclerView hlRoomUserActiveList;

    /**
     * 点亮动画view
     */
    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;

    /**
     * 主播头像
     */
    @BindView(R.id.tv_attention)
    ImageView tvAttention;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;

    /**
     * 在线人数
     */
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.ll_view_container)
    LinearLayout ll_view_container;
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;

    @BindView(R.id.tv_yingpiao_num)
    TextView tvTatolGoldNum;

    /**
     * FIFO of entry banners. The head entry is the one playing; it is removed when its animation
     * ends or is skipped, and the next one starts from there, so only one banner plays at a time.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * Backing list of mChatListAdapter. addChatMessage trims the oldest entry once the size is
     * over 100, so it holds at most 101 lines.
     */
    protected List<ChatBean> mListChats = new ArrayList<>();
    /**
     * Lines that arrived while the chat list was not at the bottom; its size is shown on
     * tvCacheChat and it is cleared whenever the list is scrolled to the last line.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();
    protected List<ChatBean> mHistoryCache = new ArrayList<>();
    /**
     * Receives chat lines instead of mListChats while isHistoryMsg is true. It is not created
     * here, so a subclass has to assign it before turning isHistoryMsg on.
     */
    protected List<ChatBean> msgBeans;

    /**
     * 用户类型
     */
    protected String userType;

    /**
     * 观众信息
     */
    protected EnterRoomBean.UserBean userInfo;

    /**
     * 守护信息
     */
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;

    //活动
    protected EnterRoomBean.ActivityBean.LiveActBean actInfo;
    protected CreateRoomBean.ActivityBean.LiveActBean actBean;

    //PK基本参数
    protected TargetInfo targetInfo;

    protected ActiveInfo activeInfo;
    protected UpdatePkEnergy.DataBean pkenergy;
    /**
     * PK基本参数
     */
    protected PkParams params;

    /**
     * WebSocket
     */
    protected WsChatService wsChatService;
    /**
     * The first onConnected sends create or enter for the room; later connections send joinAgain
     * instead.
     */
    protected boolean isFirstConnect = true;
    /**
     * Set to true in onConnected. sendChat and sendBarrage return without sending while it is
     * false, leaving the typed text in place.
     */
    public boolean mConnectionState = false;

    protected String title;
    protected String from;

    /**
     * 计时器
     */
    protected Timer mTimer;
    /**
     * The first rank update plays a widening intro; later ones take a shorter path, and in the
     * unranked case do nothing beyond showing the panel.
     */
    private boolean isFirstMonthRank = true;
    @BindView(R.id.time)
    TextView mTvTimer;
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;

    @BindView(R.id.rel_live_content_new_title)
    RelativeLayout relLiveContentNewTitle;

    @BindView(R.id.text_monthRank)
    TextView textMonthRank;
    @BindView(R.id.text_lastRank)
    TextView textLastRank;
    @BindView(R.id.rl_pkprogress_panel)
    RelativeLayout rlPkprogressPanel;

    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.rl_monthRank)
    RelativeLayout rlMonthRank;
    @BindView(R.id.sv_lastRank)
    HorizontalScrollView svLastRank;

    protected TimerTask timerTask;
    /**
     * Friend id stored by the "pkfriend" event and used as the target of requestPk when the invite
     * settings are confirmed.
     */
    protected String pkfriendId = "";


    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;

    /**
     * Passed to requestPk; the value "pk_rank" also enables the fog cover after gift 208 in
     * switchPlayAnimation.
     */
    protected String pk_type = "";
    /**
     * Fee shown in the input hint when danmu is switched on.
     */
    protected String barrageFee = "";

    protected ImageView[] mIndictorViews;
    protected PkInviteDialogFragment pkInviteDialogFragment;
    protected PkInviteSetDialogFragment pkInviteSetDialogFragment;
    protected InputPKDialogFragment inputPKDialogFragment;
    protected SelectPKSetDialogFragment selectPKSetDialogFragment;
    protected PlaySetDialogFragment playSetDialogFragment;
    protected SetDialogFragment setDialogFragment;
    protected SetPKDialogFragment setPKDialogFragment;
    protected SetPK_SecDialogFragment setPK_secDialogFragment;
    protected ResolutionDialogFragment resolutionDialogFragment;
    protected PKMatchAlertDialog pkMatchAlertDialog;

    public static final int RECORD_REQUEST_CODE = 101;
    protected static final int STORAGE_REQUEST_CODE = 102;
    protected static final int AUDIO_REQUEST_CODE = 103;
    protected RecordVideoDialogFragment recordVideoDialogFragment;


    /**
     * Balance string, updated from Cuckoo socket messages and PayResultEvent; handed to the gift
     * and guard dialogs when they open, so they see the value current at opening time.
     */
    protected String coin = "";
    /**
     * While true, addChatMessage buffers lines into msgBeans without touching the visible list.
     */
    protected boolean isHistoryMsg = false;

    /**
     * Set in recordScreen only on API 21 and above.
     */
    protected MediaProjectionManager projectionManager;
    protected RecordService recordService;

    /**
     * Bound in recordScreen and unbound in onDestroy. On connect it takes the RecordService from
     * the binder and configures it with the current display size and density, so recordService
     * stays null until the bind completes.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            // Example: a 1080 by 2160 display at 480 dpi gives setConfig(1080, 2160, 480).
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    protected MediaProjection mediaProjection;
    protected GiftDialogFragment mGiftDialogFragment;

    private GuardListDialogFragment mGuardListDialogFragment;
    private OpenGuardDialogFragment mOpenGuardDialogFragment;

    private RoomRankDialogFragment mRoomRankDialogFragment;

    private PmDialogFragment pmDialogFragment;
    /**
     * Not created in this class. Every MyChatServerInterface callback posts to it, and the rank
     * delay, fog countdown and several GiftUtil calls also use it; onDestroy clears its queue and
     * sets it to null.
     */
    protected Handler mHandler;
    protected String guardId;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    protected String publishUrl;
    protected int widthPixels;

    @BindView(R.id.iv_pkRank)
    ImageView ivPkRank;
    @BindView(R.id.pk_name_my)
    TextView pkNameMy;
    @BindView(R.id.pk_avatar_my)
    ImageView pkAvatarMy;
    @BindView(R.id.tv_pk_progress_leftside)
    TextView tvPkProgressLeftside;
    @BindView(R.id.pk_avatar_other)
    ImageView pkAvatarOther;
    @BindView(R.id.pk_name_other)
    TextView pkNameOther;
    @BindView(R.id.tv_pk_progress_rightside)
    TextView tvPkProgressRightside;

    /**
     * Ten countdown frames indexed by the tick number in createCountdownThread: tick 0 shows the
     * first entry and tick 9 the last, so this order is the on-screen order.
     */
    protected int[] arrayId = new int[]{
            R.mipmap.apz,
            R.mipmap.apy,
            R.mipmap.apx,
            R.mipmap.apw,
            R.mipmap.apv,
            R.mipmap.apu,
            R.mipmap.apt,
            R.mipmap.aps,
            R.mipmap.apr,
            R.mipmap.apq,
    };
    /**
     * Screen size in pixels, read once in initView from DimensUtil; mScreenWidth sizes the chat
     * list.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * 倒计时view
     */
    @BindView(R.id.countdown_iv)
    ImageView mCountDownIv;
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;

    protected List<String> mNiuDanjiList=new ArrayList<>();

    /**
     * Builds the view layer once: chat list, audience row, the entry-banner start position,
     * danmaku, the two PK guard rows, and finally the recording service bind. initListener depends
     * on mChatListAdapter and audienceAdapter created here.
     */
    @Override
    protected void initView() {
        super.initView();
        DimensUtil.getInsatance().getwidthPixels(this);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);

        mChatListAdapter = new ChatListAdapter(ShowLiveActivityBase.this, mListChats);


        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(ShowLiveActivityBase.this,
                MyLinearLayoutManager.VERTICAL, false));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 5)));
        // Enables the adapter's item load animation with the alpha-in style;
        // setNotDoAnimationCount(2) exempts the first two items from it.
        mChatListAdapter.openLoadAnimation();
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);

        audienceAdapter = new AudienceAdapter(this);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);

        // Moves the entry banner and star to twice the screen width, off the right edge, so they
        // stay hidden until startJoinRoomAnimation slides them in.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);

        danMuControl = new DanMuControl(this);
        danMuControl.setDanmakuView(danmakuView);
        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);

        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        // Chat list width is 80% of the screen; on a 1080 px wide screen that is 864 px.
        layoutParams.width = (int) (mScreenWidth * 0.8f);
        lvLiveRoom.setLayoutParams(layoutParams);

        pk_guardList_active = new PK_GuardList(guardListBeans_active);
        pk_guardList_target = new PK_GuardList(guardListBeans_target);

        hlRoomUserTargetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //设置适配器
        hlRoomUserTargetList.setAdapter(pk_guardList_target);
        //设置数据
        pk_guardList_target.addData(guardListBeans_target);


        hlRoomUserActiveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //设置适配器
        hlRoomUserActiveList.setAdapter(pk_guardList_active);
        //设置数据
        pk_guardList_active.addData(guardListBeans_active);


        // Binds RecordService on API 21 and above; the service is configured later in
        // connection.onServiceConnected.
        recordScreen();
    }

    /**
     * Only on API 21 and above: fetches MediaProjectionManager and binds RecordService with
     * BIND_AUTO_CREATE, which creates the service if it is not running. On older versions nothing
     * is bound and recordService stays null.
     */
    public void recordScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent intent = new Intent(ShowLiveActivityBase.this, RecordService.class);
            bindService(intent, connection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Wires the audience and chat row taps to the user card, the income text to the ranking page,
     * danmaku taps to the user card, chat scroll tracking to the new-message badge, and the SVGA
     * finish callback to the entry-banner queue.
     */
    @Override
    protected void initListener() {
        super.initListener();

        audienceAdapter.setOnItemClickListener((view1, position) -> {
            OnlineAudienceBean audienceBean = audienceAdapter.getItem(position);
            // Rows without a user id are ignored.
            if (!TextUtils.isEmpty(audienceBean.getUser_id())) {
                showUserInfoDialog(audienceBean.getUser_id());
            }
        });

        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatBean chatBean = mChatListAdapter.getItem(position);
            // Only chat rows with a non-zero user id open the user card; rows whose id is 0 are
            // skipped.
            if (chatBean != null && !TextUtils.isEmpty(chatBean.getUserId() + "") && chatBean.getUserId() != 0) {
                showUserInfoDialog(chatBean.getUserId() + "");
            }
        });

        // Opens BeanRankActivity with flag "fromlive" and the anchor id, without finishing this
        // screen.
        tvTatolGoldNum.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("flag", "fromlive");
            bundle.putString("userId", anchorUid);
            gotoActivity(BeanRankActivity.class, false, bundle);
        });

        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // Takes the last item of the clicked danmaku set and treats its userHash as the
                // user id; an empty value opens nothing.
                String id = danmakus.last().userHash;

                if (!id.isEmpty()) {
                    showUserInfoDialog(id);
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });

        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The bottom flag is only recomputed when scrolling settles, so during a drag or
                // fling the last settled value stays in force.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);

                }

                // At the bottom: hide the badge and, if lines were cached, refresh, jump to the
                // last line and empty the cache. Otherwise the current cache size becomes the
                // baseline that addChatMessage measures growth against.
                if (isListViewFlag) {
                    if (tvCacheChat != null) {
                        tvCacheChat.setVisibility(View.GONE);
                    }

                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();

                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    currentChatCache = mChatCache.size();
                }

            }
        });


        // End of the mount (SVGA) entry animation: pops the head of mJoinRoomAnimationQueue and
        // starts the next entry if any. Text banners finish through their own animator listener
        // instead.
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                TLog.error("==================================");
                // Relies on the queue being non-empty; a mount animation is only started from its
                // head entry.
                mJoinRoomAnimationQueue.remove(0);
                if (mJoinRoomAnimationQueue.size() != 0) {
                    startJoinRoomAnimation();
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * True when at least one child is laid out and the last visible position is the last adapter
     * index. With 20 items, a last visible position of 19 gives true and 18 gives false; an empty
     * list gives false. The layout manager must be a LinearLayoutManager or a subclass of it, or
     * the cast throws.
     */
    public boolean isListViewReachBottomEdge(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        recyclerView.getScrollState();

        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1;
    }

    /**
     * Flips mDanMuIsOpen and shows or hides the danmaku layer. When opening with an empty input,
     * the hint shows barrageFee followed by the unit stored under app_recharge_unit; typed text
     * keeps its state. Closing clears the hint.
     */
    protected void openOrCloseDanMu() {
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            danMuControl.show();
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint("开启弹幕，" + barrageFee + SPUtils.getInstance().getString("app_recharge_unit") + "/条");
            }
        } else {
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }
        // Button image follows the new state.
        btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
    }

    /**
     * Sends the input as type "2" (danmu); sendChat uses "1". Blank input, or no connection,
     * returns before anything is sent and keeps the text. The text is sent untrimmed, and the
     * field is cleared even when wsChatService is null.
     */
    protected void sendBarrage() {
        if (etLiveChatInput.getText().toString().trim().length() == 0) {
            return;
        }

        if (!mConnectionState) {
            return;
        }

        if (wsChatService != null) {
            //2 弹幕
            wsChatService.sendchatMsg(roomId, getUserID(), "2",
                    etLiveChatInput.getText().toString());
        }
        etLiveChatInput.setText("");
    }

    /**
     * Sends the trimmed input as a type "1" chat line. When not connected or blank, the method
     * returns and the text stays; otherwise the field is cleared before the send.
     */
    protected void sendChat() {
        String s = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (!mConnectionState || s.equals("")) {
            TLog.log("onDataAvailable roomid: 未连接");
            return;
        }
        etLiveChatInput.setText("");
        if (wsChatService != null) {
            wsChatService.sendchatMsg(roomId, this.getUserID(), "1", s);
        }
    }

    /**
     * Butterknife click dispatcher. The tv_cacheChat case repeats the flush done by the scroll
     * listener and also sets isListViewFlag, so new lines append live again.
     */
    @OnClick({R.id.fl_send_msg, R.id.iv_shou, R.id.iv_room_audience, R.id.iv_live_head, R.id.tv_cacheChat, R.id.vtn_danMu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_send_msg:
                showPmDialog();
                break;

            case R.id.iv_shou://守护
                showGuardPopwindow();
                break;

            case R.id.iv_room_audience://显示排行榜
                showRoomRankDialog();
                break;
            case R.id.iv_live_head://显示主播信息
                showUserInfoDialog(anchorUid);
                break;

            case R.id.vtn_danMu://弹幕
                openOrCloseDanMu();
                break;

            case R.id.tv_cacheChat:
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
        }

    }

    /**
     * Reuses one fragment: a tap while it is added dismisses it, otherwise the current roomId is
     * set as an argument and it is shown. The gift, PK, record and game dialogs follow the same
     * toggle pattern.
     */
    protected void showRoomRankDialog() {
        if (mRoomRankDialogFragment == null) {
            mRoomRankDialogFragment = new RoomRankDialogFragment();
        }
        if (mRoomRankDialogFragment.isAdded()) {
            mRoomRankDialogFragment.dismiss();
        } else {
            Bundle arg = new Bundle();
            arg.putString("room_id", roomId);
            mRoomRankDialogFragment.setArguments(arg);
            mRoomRankDialogFragment.show(getSupportFragmentManager(), "RoomRankDialogFragment");
        }
    }


    /**
     * Runs on the main thread. MessageEvent flags from dialogs map to socket sends or dialog
     * changes; a PayResultEvent only updates coin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {

        if (baseEvent instanceof MessageEvent) {

            MessageEvent event = (MessageEvent) baseEvent;
            switch (event.flag) {
                // The three moderation flags forward event.data unchanged to the socket, together
                // with roomId and the current user id; nothing is sent when the socket is null.
                case "set.manage"://设置管理员
                    if (wsChatService != null) {
                        wsChatService.sendControl(roomId, this.getUserID(), event.data);
                    }
                    break;
                case "set.kick"://踢出房间
                    if (wsChatService != null) {
                        wsChatService.sendKicking(roomId, this.getUserID(), event.data);
                    }
                    break;
                case "set.shutUp"://禁言
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, this.getUserID(), event.data);
                        TLog.error("=======>");

                    }
                    break;

                // Gifts and props take the same socket call with a count of "1" and the current
                // pk_id; only the last argument, "gift" or "props", differs.
                case "giftLive":
                    LiveGiftBean hit = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, this.getUserID(), hit.getId(),
                                "1", pk_id, "gift");
                    }
                    break;
                case "propsLive":
                    LiveGiftBean hit02 = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, this.getUserID(), hit02.getId(),
                                "1", pk_id, "props");
                    }
                    break;

                // Data "1" sends a follow notice and hides the follow button; is_follow becomes 1
                // only when the socket exists. Any other value sets is_follow to 0 and shows the
                // button again.
                case "follow":
                    if (event.data.equals("1")) {
                        if (wsChatService != null) {
                            wsChatService.sendFollow(roomId, this.getUserID());
                            if (anchorInfo != null) {
                                anchorInfo.setIs_follow(1);
                            }
                        }
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        if (anchorInfo != null) {
                            anchorInfo.setIs_follow(0);
                        }
                        tvAttention.setVisibility(View.VISIBLE);
                    }

                    break;
                // With no report reasons cached under reportlistfilm, reportList() starts a
                // request that fills reportLists and the cache later; otherwise the cached JSON is
                // parsed now. Either way the dialog is built on the next lines with reportLists as
                // it stands, at the bottom center of rlLiveRoot.
                case "report":
                    Context context = this;
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistfilm"))) {
                        reportList();
                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistfilm"), ReportList.class);
                    }
                    new ReportViewDialog(context, event.data, reportLists, "user").showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                // Builds {nickname, isAboutMe: true} so changeEditStatus opens the input prefilled
                // with "@nickname ".
                case "aboutMe":
                    String str = event.data;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("nickname", str);
                        jsonObject.put("isAboutMe", true);
                        changeEditStatus(true, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Passes the payment mode and recharge value from the shortcut recharge bean to
                // initPay.
                case "chortcut_live_room":
                    ChortcutBean chortcutBean = (ChortcutBean) event.object;
                    initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                    break;
                case "chortcutCallback": //快捷充值回调
                    onRechargeCallback(event.data);
                    break;
                case "vipRecharge": //Vip充值回调
                    onVipCallback(event.data);
                    break;
                case "fromGift":
                    showRechargeDialog("0");
                    break;

                case "vipCancel": //Vip充值取消回调
                    onCancelRecharge("vip");
                    break;

                case "chargeCancel": //充值取消回调
                    onCancelRecharge("charge");
                    break;

                //pk邀请好友
                case "pkfriend":
                    // Both PK setup dialogs are dismissed before the invite settings open; the
                    // calls are not null-checked, so both fields must already be set when this
                    // event arrives.
                    setPKDialogFragment.dismiss();

                    setPK_secDialogFragment.dismiss();

                    pkfriendId = event.data;

                    pkInviteSetDialogFragment();

                    break;
                // The three typed-input events pass their flag and text straight back to the
                // invite settings dialog, which must already exist.
                case "pkfriend_inputtopic":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "pkfriend_inputpunish":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "pkfriend_inputtime":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;

                // The select events store the PkParams and open the choice list from its
                // pk_default values: topics, punishments or durations.
                case "pkfriend_selecttopic":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_topic());
                    break;
                case "pkfriend_selectpunish":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getAc_topic());
                    break;
                case "pkfriend_selecttime":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_duration());
                    break;
                // Returns a choice to the invite dialog under the matching input key, after
                // closing the list.
                case "return_pkfriend_selecttopic":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtopic", event.data);
                    break;
                case "return_pkfriend_selectpunish":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputpunish", event.data);
                    break;
                case "return_pkfriend_selecttime":
                    selectPKSetDialogFragment.dismiss();
                    // Duration arrives in seconds and is shown in minutes with integer division:
                    // "300" becomes "5" and "90" becomes "1". A non-numeric value throws
                    // NumberFormatException.
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtime", Integer.parseInt(event.data) / 60 + "");
                    break;
                // Sends the PK request to pkfriendId with the user_defined duration, topic and
                // punishment, plus pk_type.
                case "select.pkinviteset_friend":
                    params = (PkParams) event.object;
                    if (wsChatService != null) {
                        wsChatService.requestPk(this.getUserID(), pkfriendId, params.getUser_defined().getPk_duration(),
                                params.getUser_defined().getPk_topic(), params.getUser_defined().getAc_topic(), pk_type);
                    }
                    break;
                case "sendRedPacket":
                    sendRedPacket(event.data);
                    break;


                default:
                    break;
            }
        } else if (baseEvent instanceof PayResultEvent) {
            PayResultEvent payEvent = (PayResultEvent) baseEvent;
            // Takes the new balance from the payment result.
            coin = payEvent.getBean();
        }
    }

    /**
     * Empty hook for the "sendRedPacket" event; subclasses can override it.
     */
    protected void sendRedPacket(String data) {

    }

    //pk邀请设置
    protected void pkInviteSetDialogFragment() {
        if (pkInviteSetDialogFragment == null) {
            pkInviteSetDialogFragment = new PkInviteSetDialogFragment();
        }
        if (pkInviteSetDialogFragment.isAdded()) {
            pkInviteSetDialogFragment.dismiss();
        } else {
            pkInviteSetDialogFragment.setListener(key -> {
                switch (key) {
                    case "pkfriend_inputtopic":
                        inputPKDialogFragment(key);
                        break;

                    case "pkfriend_inputpunish":
                        inputPKDialogFragment(key);
                        break;


                    case "pkfriend_inputtime":
                        inputPKDialogFragment(key);
                        break;
                }
            });
            pkInviteSetDialogFragment.show(getSupportFragmentManager(), PkInviteSetDialogFragment.class.getSimpleName(), true);
        }
    }

    //pk自定义输入对话框
    protected void inputPKDialogFragment(String type) {
        if (inputPKDialogFragment == null) {
            inputPKDialogFragment = new InputPKDialogFragment();
        }
        if (inputPKDialogFragment.isAdded()) {
            inputPKDialogFragment.dismiss();
        } else {
            Bundle arg = new Bundle();
            arg.putString("type", type);
            inputPKDialogFragment.setArguments(arg);
            inputPKDialogFragment.setListener(key -> {
                switch (key) {
                    case "select.pkinviteset_friend":

                        break;
                }
            });
            inputPKDialogFragment.show(getSupportFragmentManager(), InputPKDialogFragment.class.getSimpleName(), true);
        }
    }

    //pk选择对话框
    protected void SelectPKSetDialogFragment(String type, ArrayList list) {
        if (selectPKSetDialogFragment == null) {
            selectPKSetDialogFragment = new SelectPKSetDialogFragment();
        }
        if (selectPKSetDialogFragment.isAdded()) {
            selectPKSetDialogFragment.dismiss();
        } else {
            Bundle arg = new Bundle();
            arg.putString("type", type);
            arg.putCharSequenceArrayList("list", list);
            selectPKSetDialogFragment.setArguments(arg);
            selectPKSetDialogFragment.show(getSupportFragmentManager(), InputPKDialogFragment.class.getSimpleName(), true);
        }
    }


    /**
     * Maps "alipay" to channel 1 and "wechat" to channel 2 for PaymentHelper; any other mode does
     * nothing, and a null mode throws in the switch.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(this);
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(recharge, 1);
                break;

            case "wechat":
                paymentHelper.initPay(recharge, 2);
                break;
        }
    }

    /**
     * 加载主题活动网页
     */
    protected void initThemeActivities(WebView webView, String htmlUrl, String params) {
        if (!TextUtils.isEmpty(htmlUrl)) {
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.INVISIBLE);
            return;
        }

        String[] splitLayout = params.split(",");

        String right = splitLayout[0];
        String top = splitLayout[1];
        String width = splitLayout[2];
        String height = splitLayout[3];

        // The params object is read from mWeb, cast to RelativeLayout params, and after editing it
        // is set on webView.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWeb.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(StringUtils.getInsatance().toInt(width));
        layoutParams.height = SizeUtils.dp2px(StringUtils.getInsatance().toInt(height));
        layoutParams.rightMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(right));
        layoutParams.topMargin = SizeUtils.dp2px(StringUtils.getInsatance().toInt(top));
        webView.setLayoutParams(layoutParams);

        final String url;
        // Appends user_id and room_id with "&" when the URL already has a query, otherwise with
        // "?": "a.html?x=1" becomes "a.html?x=1&user_id=..&room_id=..".
        if (htmlUrl.contains("?")) {
            url = htmlUrl + "&user_id=" + getUserID() + "&room_id=" + roomId;
        } else {
            url = htmlUrl + "?user_id=" + getUserID() + "&room_id=" + roomId;
        }

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //适应手机屏幕
        webSettings.setLoadWithOverviewMode(true); //适应手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true); //缩放使能
        webSettings.setBuiltInZoomControls(false);//缩放


        // 如果要显示缩放按钮，需要设置为true
        webSettings.setDisplayZoomControls(false); // 设置是否显示放大缩小按钮
        // Caching is off, so each load fetches the page again.
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); //允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // On API 19 and above the view renders in a software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //background
        webView.setBackgroundColor(0/*Color.TRANSPARENT*/);
        // The background was just set to color 0, fully transparent ARGB, so the video under the
        // page stays visible; the chrome and navigation clients are attached after the load call.
        webView.loadUrl(url);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(webViewClient);

    }

    /**
     * Only logs load progress.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        //获得网页的加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "progress:" + newProgress);
        }

    };

    /**
     * 网页跳转拦截
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.eTag("Mr.Blankm", url);
            if (url.contains("active_type=1")) {
                Uri uri = Uri.parse(url);
                String view_height = uri.getQueryParameter("view_height");
                //打开游戏
                openNiuDanjiFragment(url, view_height);
            } else {
                JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };


    /**
     * Like initThemeActivities but for a LinearLayout child and with a bottom margin: params read
     * right, bottom, width, height in dp, and at least four values are needed. An empty URL or
     * params return early without changing visibility. Navigation is handled by the same
     * webViewClient.
     */
    public void initNiuDanjiWebView(WebView webView, String htmlUrl, String params) {
        if (TextUtils.isEmpty(htmlUrl) || TextUtils.isEmpty(params)) return;

        String[] splitLayout = params.split(",");

        String right = splitLayout[0];
        String bottom = splitLayout[1];
        String width = splitLayout[2];
        String height = splitLayout[3];

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(width));
        layoutParams.height = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(height));
        layoutParams.rightMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(right));
        layoutParams.bottomMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(bottom));
        webView.setLayoutParams(layoutParams);

        final String url;
        if (htmlUrl.contains("?")) {
            url = htmlUrl + "&user_id=" + getUserID() + "&room_id=" + roomId;
        } else {
            url = htmlUrl + "?user_id=" + getUserID() + "&room_id=" + roomId;
        }

        webView.setVerticalScrollBarEnabled(true);//设置垂直滚动条
        webView.setHorizontalScrollBarEnabled(false);//设置水平滚动条
        webView.getSettings().setSupportZoom(true);//设置可以支持缩放
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        webView.getSettings().setBuiltInZoomControls(false);//不使用内置缩放控件
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.requestFocus();
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //background
        webView.setBackgroundColor(0/*Color.TRANSPARENT*/);
        // The background drawable exists here because a color was set just before; alpha 0 makes
        // it fully clear.
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);

    }

    /**
     * Requests report reasons with target "film", stores them in reportLists and caches the JSON
     * under reportlistfilm, so later report events parse the cache instead of calling the API.
     * Errors are ignored and nothing is cached, so the next report event asks again.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                SPUtils.getInstance().put("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Filled by reportList or from the reportlistfilm cache; read when the report dialog is built.
     */
    private List<ReportList> reportLists;

    /**
     * 显示个人信息的对话框
     */
    protected void showUserInfoDialog(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(params, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> response) {
                LiveUserPopBeanV2 data = response.getData();

                UserInfoDialogFragment fragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", uid);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", data);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), UserInfoDialogFragment.class.getSimpleName(), true);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "数据获取错误！").show();
            }
        });
    }

    /**
     * 显示直播结束弹窗
     */
    protected void showLiveEndDialog(String roomId, String userType) {

        if (userType.equals("anchor")) {
            LiveEndAnchorFragmentDialog liveEndAnchorFragmentDialog = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndAnchorFragmentDialog.setArguments(bundle);
            liveEndAnchorFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog liveEndUserFragmentDialog = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndUserFragmentDialog.setArguments(bundle);
            liveEndUserFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        }
    }


    /**
     * 显示点亮动画
     */
    protected void showLit(ChatBean chatBean) {
        ShowLight showLight = chatBean.getShowLight();
        if (!showLight.getData().getIcon().isEmpty()) {
            int drawResourceID;
            try {
                drawResourceID = LiveUtils.getDrawResourceID(this, showLight.getData().getIcon());
            } catch (Exception e) {
                e.printStackTrace();
                drawResourceID = R.mipmap.livelight_1;
            }
            HiPraiseWithCallback praiseWithCallback =
                    new HiPraiseWithCallback(getHeartBitmap(drawResourceID), new OnDrawCallback() {
                        @Override
                        public void onFinish() {
                        }
                    });
            bubbleView.addPraise(praiseWithCallback);
        }
    }


    //软引用
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();

    /**
     * Bitmaps are cached per resource id behind soft references in mBitmapCacheArray; if memory
     * pressure has cleared one, it is decoded again and re-cached, so repeated lights of one icon
     * normally reuse a single bitmap.
     */
    private Bitmap getHeartBitmap(int drawResourceID) {
        Bitmap bitmap = null;
        SoftReference<Bitmap> reference = mBitmapCacheArray.get(drawResourceID);
        if (reference != null) {
            bitmap = reference.get();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), drawResourceID);
            mBitmapCacheArray.put(drawResourceID, new SoftReference<>(bitmap));
        }
        return bitmap;
    }


    /**
     * Gets the shared WsChatService, initializes it with this activity and then installs
     * MyChatServerInterface; once connected, onConnected sends the create or enter message.
     */
    protected void startLiveStream() {
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null) {
            wsChatService.initWsManager(ShowLiveActivityBase.this);
        }

        if (wsChatService != null) {
            wsChatService.setChatServer(new MyChatServerInterface());
        }
    }

    /**
     * Each callback wraps its payload in a Message with one of the what codes below and posts it
     * to mHandler, so the handling in onHandle runs on that handler's thread. mHandler must be
     * non-null whenever these callbacks fire.
     */
    public class MyChatServerInterface implements ChatServerInterface {

        @Override
        public void onConnected() {
            // First connection: an Anchor creates the room, a Consumer enters it and, with a
            // pk_id, also verifies the PK. Any other userType sends nothing, but the flag is still
            // cleared. A null userType throws here.
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null) {
                        wsChatService.onCreate(roomId, ShowLiveActivityBase.this.getUserID());
                    }
                } else if (userType.equals("Consumer")) {

                    if (wsChatService != null) {
                        wsChatService.onEnter(roomId, ShowLiveActivityBase.this.getUserID(), pk_id, from);
                    }

                    if (!TextUtils.isEmpty(pk_id) && wsChatService != null) {
                        wsChatService.verifyPk(pk_id, ShowLiveActivityBase.this.getUserID());
                    }
                }
                // Cleared after the first connection so later reconnects only rejoin.
                isFirstConnect = false;
            } else {
                if (wsChatService != null) {
                    wsChatService.joinAgain(roomId, ShowLiveActivityBase.this.getUserID());
                }
            }
            // Marks the link usable, then runs the onTimeFee and onCacheChatMsg hooks after every
            // connection, including reconnects.
            mConnectionState = true;

            ShowLiveActivityBase.this.onTimeFee();

            onCacheChatMsg();
        }

        //-------------------------------Tip----------------------------------
        @Override
        public void onTipMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = Tip;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //----------------------------System-------------------------------------
        @Override
        public void onSystemMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = SystemMsg;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-----------------------------Chat-------------------------------------
        @Override
        public void onChatMsg(ChatBean obj) {

            Message msg = new Message();
            msg.what = Chat;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //---------------------------Enter-----------------------------------------
        @Override
        public void onEnterMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = Enter;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //------------------------------Gift----------------------------------------
        @Override
        public void onGiftMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = Gift;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onLightMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = Light;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //----------------------------------------禁言通知----------------------------------------
        @Override
        public void onShutupMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = Shutup;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        /**
         * Kicking notices are routed as SystemMsg messages, so they appear as ordinary chat lines.
         */
        @Override
        public void onKickingMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = SystemMsg;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //------------------------------踢出通知----------------------------------------------------
        @Override
        public void onKicking(ChatBean obj) {
            Message msg = new Message();
            msg.what = Kicking;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCuckooInfo(ChatBean obj) {
            Message msg = new Message();
            msg.what = Cuckoo;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onOnlineTotal(ChatBean obj) {
            Message msg = new Message();
            msg.what = Online;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-----------------------------------显示礼物------------------------------------------
        @Override
        public void onShowGift(ChatBean obj) {
            Message msg = new Message();
            msg.what = ShowGift;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //---------------------------------关闭房间通知------------------------------------------
        @Override
        public void onCloseRoom(ChatBean obj) {
            Message msg = new Message();
            msg.what = CloseRoom;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        /**
         * 超管关闭房间通知
         */
        @Override
        public void onSuperClose(ChatBean obj) {
            Message msg = new Message();
            msg.what = SuperClose;
            msg.obj = obj;
            mHandler.sendMessage(msg);

        }

        /**
         * 退出房间
         */
        @Override
        public void onExit(ChatBean obj) {
            Message msg = new Message();
            msg.what = Exit;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBroadCast(ChatBean obj) {
            Message msg = new Message();
            msg.what = BroadCast;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-------------------------------点赞通知-----------------------------------------------
        @Override
        public void onShowLight(ChatBean obj) {
            Message msg = new Message();
            msg.what = ShowLight;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        /**
         * 关注通知
         */
        @Override
        public void onFollowMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = FollowMsg;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-------------------------设置用户为管理员-------------------------------
        @Override
        public void onControlMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = ControlMsg;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }


        @Override
        public void onRedPacket(ChatBean obj) {
            Message msg = new Message();
            msg.what = RedPacket;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-------------------------被踢出房间-------------------------------
        @Override
        public void onKickRoom(ChatBean obj) {
            Message msg = new Message();
            msg.what = KickRoom;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-------------------------切换计费模式----------------------------
        @Override
        public void onSwitchMode(ChatBean obj) {
            Message msg = new Message();
            msg.what = SwitchMode;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-------------------------计费通知--------------------------------
        @Override
        public void onLivePay(ChatBean obj) {
            Message msg = new Message();
            msg.what = LivePay;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        //-------------------------PK通知----------------------------------------
        @Override
        public void onAskPk(ChatBean obj) {
            Message msg = new Message();
            msg.what = AskPk;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBeginPk(ChatBean obj) {
            // Begin notices arriving while isPkstate is true are dropped here and never reach
            // mHandler.
            if (!isPkstate) {
                Message msg = new Message();
                msg.what = BeginPk;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onPking(ChatBean obj) {
            Message msg = new Message();
            msg.what = Pking;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onPkResult(ChatBean obj) {
            Message msg = new Message();
            msg.what = PkResult;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onAcing(ChatBean obj) {
            Message msg = new Message();
            msg.what = Acing;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onEndPk(ChatBean obj) {
            Message msg = new Message();
            msg.what = EndPk;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onUpdatePkEnergy(ChatBean obj) {
            Message msg = new Message();
            msg.what = UpdatePkEnergy;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onPkMsg(ChatBean obj) {
            Message msg = new Message();
            msg.what = PkMsg;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        /**
         * Web messages are ignored in this class.
         */
        @Override
        public void onWebMsg(ChatBean bean) {

        }

        @Override
        public void inviteLinkMic(ChatBean chatBean) {
            // The link-mic and later callbacks take pooled Message instances from Message.obtain;
            // onHandle has no case for most of them.
            Message message = Message.obtain();
            message.what = INVITE_LINK_MIC;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void denyConnect(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = DENY_CONNECT;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void replyLinkMic(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = REPLY_LINK_MIC;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }


        @Override
        public void buildLinkMic(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = BUILD_LINKMIC;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void finishLinkMic(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = FINISH_LINKMIC;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshReplyLinkmic(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = REFRESH_REPLYLINKMIC;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshRedPacket(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = REFRESH_REDPACKET;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }
        @Override
        public void refreshAnchorRankMsg(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = REFRESH_RANK;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onComMsg(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = COM_MSG;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void unlockGift(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = UNLOCK_GIFT;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }
    }

    /**
     * what codes shared by MyChatServerInterface and onHandle; values must stay distinct because
     * onHandle switches on them. The PK codes run 22 to 29 and the link-mic and later codes start
     * at 50.
     */
    private static final int Tip = 0;
    private static final int SystemMsg = 1;
    private static final int Chat = 2;
    private static final int Enter = 3;
    private static final int Gift = 4;
    private static final int Light = 5;
    private static final int Shutup = 6;
    private static final int Kicking = 7;
    private static final int Cuckoo = 8;
    private static final int Online = 9;
    private static final int ShowGift = 10;
    private static final int CloseRoom = 11;
    private static final int SuperClose = 12;
    private static final int Exit = 13;
    private static final int BroadCast = 14;
    private static final int ShowLight = 15;
    private static final int FollowMsg = 16;
    private static final int ControlMsg = 17;
    private static final int RedPacket = 18;
    private static final int KickRoom = 19;
    private static final int SwitchMode = 20;
    private static final int LivePay = 21;

    private static final int AskPk = 22;
    private static final int BeginPk = 23;
    private static final int Pking = 24;
    private static final int PkResult = 25;
    private static final int Acing = 26;
    private static final int EndPk = 27;
    private static final int UpdatePkEnergy = 28;

    private static final int PkMsg = 29;


    private static final int INVITE_LINK_MIC = 50;
    private static final int DENY_CONNECT = 51;
    private static final int REPLY_LINK_MIC = 52;
    private static final int BUILD_LINKMIC = 53;
    private static final int FINISH_LINKMIC = 54;
    private static final int REFRESH_REPLYLINKMIC = 55;
    private static final int REFRESH_REDPACKET = 56;
    private static final int REFRESH_RANK = 57; //刷新排行

    private static final int COM_MSG = 58; //后台广播通知
    private static final int UNLOCK_GIFT = 59; // 解锁礼物

    protected void changeEditStatus(boolean bol, JSONObject jsonObject) {
        if (bol) {
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            if (jsonObject != null) {
                try {
                    String nickname = jsonObject.getString("nickname");
                    boolean isAboutMe = jsonObject.getBoolean("isAboutMe");
                    if (isAboutMe) {
                        etLiveChatInput.setText("@" + nickname + " ");
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    // A JSON object missing either key jumps to the catch and skips this toggle,
                    // but the edit bar is still shown below.
                    InputMethodUtils.toggleSoftKeyboardState(ShowLiveActivityBase.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                InputMethodUtils.toggleSoftKeyboardState(ShowLiveActivityBase.this);
            }
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else {
            if (llLiveChatEdit.getVisibility() != View.GONE) {
                if (InputMethodUtils.isShowSoft(this)) {
                    InputMethodUtils.closeSoftKeyboard(this);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    llLiveChatEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The praise view starts on resume and stops in onStop; danmaku resumes here and pauses in
        // onPause.
        bubbleView.start();
        danMuControl.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        danMuControl.pause();
    }

    /**
     * Destroys the danmaku controller, drops all pending handler work (including a delayed rank
     * update and the fog countdown) and nulls mHandler, unregisters from EventBus, stops the
     * screenshot service if one was set, and unbinds RecordService.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (danMuControl != null) danMuControl.destroy();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // After this, mHandler is null.
            mHandler = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != shotScreenService) {
                stopService(shotScreenService);
            }
        }

        // Unbinds on API levels above KITKAT when connection is non-null.
        if (connection != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            unbindService(connection);
        }
    }

    /**
     * Screenshot service intent; stopped in onDestroy when set.
     */
    Intent shotScreenService;

    @Override
    public boolean isSetFullScreen() {
        // This activity asks its base for full-screen mode.
        return true;
    }


    /**
     * Runs every socket payload on mHandler's thread. The what codes are the constants declared
     * after MyChatServerInterface. SystemMsg, Gift, Shutup, FollowMsg, ControlMsg and COM_MSG all
     * just become chat lines. Codes with no case here, such as Kicking, CloseRoom, PkResult or the
     * link-mic codes, reach default and do nothing in this class. This method is protected, so a
     * subclass override can handle them.
     */
    protected void onHandle(Message msg) {

        switch (msg.what) {

            case Tip:
                ChatBean obj = (ChatBean) msg.obj;
                TipMsg tipMsg = obj.getTipMsg();
                // Tip code 1005 closes the gift panel and opens quick recharge; any other tip
                // shows its text as a toast when non-empty.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    showRechargeDialog("0");
                } else {
                    if (!TextUtils.isEmpty(tipMsg.getMsg())) {
                        Toasty.info(this, tipMsg.getMsg()).show();
                    }
                }

                break;
            case SystemMsg:
            case Gift:
            case Shutup:
                addChatMessage((ChatBean) msg.obj);
                break;
            case Chat:
                onChat((ChatBean) msg.obj);
                break;
            case Enter:
                onEnter((ChatBean) msg.obj);
                break;
            case Light:
                onLight((ChatBean) msg.obj);
                break;
            case Cuckoo:
                // Broadcasts the new balance to listeners as a "coin" event and keeps it in coin
                // for dialogs opened later.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) msg.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;
            case Online:
                onOnline((ChatBean) msg.obj);
                break;

            case ShowGift:
                ShowGift showGift = ((ChatBean) msg.obj).getShowGift();
                //判断是否升级
                if (TextUtils.equals(showGift.getData().getUser_info().getUser_id(),this.getUserID())){
                    // When the gift sender is the current user, their level from the payload is
                    // saved to SP "level" before the animation starts.
                    String level = showGift.getData().getUser_info().getLevel();
                    TLog.error("======================level=========>"+level);
                    SPUtils.getInstance().put("level",level);
                }
                onShowGift((ChatBean) msg.obj);
                break;
            case BroadCast:
                onBroad((ChatBean) msg.obj);
                break;
            case ShowLight:
                showLit((ChatBean) msg.obj);
                break;
            case FollowMsg:
            case ControlMsg:
            case COM_MSG:
                addChatMessage((ChatBean) msg.obj);
                break;
            case PkMsg:
                PkMsg pkMsg = ((ChatBean) msg.obj).getPkMsg();
                if (!TextUtils.isEmpty(pkMsg.getMsg())) {
                    Toasty.info(this, pkMsg.getMsg()).show();
                }
                break;
            // Rewrites the cached gift list in SP "gift_info": each element is parsed, the one
            // whose id matches the unlocked gift takes its name, type, tips, picture, price, badge
            // and lock flag, and the list is saved back in the same order. The unlockGift event is
            // posted even when no cache exists.
            case UNLOCK_GIFT:
                UnlockGiftInfo unlockGiftInfo = ((ChatBean) msg.obj).getUnlockGiftInfo();
                String gift_info = SPUtils.getInstance().getString("gift_info");
                if (!TextUtils.isEmpty(gift_info)) {
                    List<LiveGiftBean> list_gift = new ArrayList<>();

                    try {
                        JSONArray jsonArray = new JSONArray(gift_info);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String string1 = jsonArray.getString(i);
                                LiveGiftBean liveGiftBean = new Gson().fromJson(string1, LiveGiftBean.class);
                                // Ids are compared as strings; a gift with no match is kept
                                // unchanged.
                                if (TextUtils.equals(unlockGiftInfo.getData().getGift_info().getId(), liveGiftBean.getId())) {
                                    liveGiftBean.setId(unlockGiftInfo.getData().getGift_info().getId());
                                    liveGiftBean.setName(unlockGiftInfo.getData().getGift_info().getName());
                                    liveGiftBean.setType(unlockGiftInfo.getData().getGift_info().getType());
                                    liveGiftBean.setTips(unlockGiftInfo.getData().getGift_info().getTips());
                                    liveGiftBean.setPicture_url(unlockGiftInfo.getData().getGift_info().getPicture_url());
                                    liveGiftBean.setPrice(unlockGiftInfo.getData().getGift_info().getPrice());
                                    liveGiftBean.setBadge(unlockGiftInfo.getData().getGift_info().getBadge());
                                    liveGiftBean.setEnable_lock(unlockGiftInfo.getData().getGift_info().getEnable_lock());
                                }
                                list_gift.add(liveGiftBean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //重新拼接礼物~放入SP
                    String giftJson = new Gson().toJson(list_gift);
                    // Saved after the try, so if parsing fails partway the elements read before
                    // the failure are what gets stored.
                    SPUtils.getInstance().put("gift_info", giftJson);
                }

                //通知礼物解锁
                EventBus.getDefault().post(new MessageEvent("unlockGift", unlockGiftInfo.getData().getGift_info()));

                break;
            // Rank updates are delayed by 2000 ms through mHandler; the chat bean is captured in
            // the runnable. If the handler is gone the update runs at once.
            case REFRESH_RANK:
                ChatBean chatBean = (ChatBean) msg.obj;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onMonthRank(chatBean);
                        }
                    }, 2000);
                } else {
                    LogUtils.eTag("Mr.Meng","onMonthRank 57 mHandler null");
                    onMonthRank(chatBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 月榜
     */
    private void onMonthRank(ChatBean chatBean) {
        final RefreshRankInfo rankInfo = chatBean.getRankInfo();

        try {
            if (rlMonthRank!=null){
                rlMonthRank.setVisibility(View.VISIBLE);
            }
            if (rankInfo.getData() != null && !TextUtils.isEmpty(rankInfo.getData().getRank())) {
                // The intro uses width steps 5 to 90 over 800 ms through XHAnim, switching the
                // panel background when it starts.
                if (isFirstMonthRank) {
                    textMonthRank.setVisibility(View.GONE);
                    XHAnim xhAnim = new XHAnim(this);
                    xhAnim.setView(rlMonthRank);
                    xhAnim.setChangeWidthAnim(5, 90, 800);
                    xhAnim.start(new MyAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            try {
                                rlMonthRank.setBackgroundResource(R.drawable.shape_live_month);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                textLastRank.setText("距离上一名还差" + rankInfo.getData().getDiff() +
                                        SPUtils.getInstance().getString("app_balance_unit", "金币"));
                                svLastRank.setVisibility(View.VISIBLE);
                                // Measuring with UNSPECIFIED gives the scroller's full content
                                // width. With a width of 400 px and 90 dp equal to 270 px at
                                // density 3, the text moves from +270 to -130 px over 2000 ms, so
                                // the whole line passes through the panel.
                                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                svLastRank.measure(measureSpec, measureSpec);
                                int width = svLastRank.getMeasuredWidth();

                                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textLastRank, "translationX",
                                        SizeUtils.dp2px(90), -(width - SizeUtils.dp2px(90)));
                                objectAnimator.setDuration(2000);
                                objectAnimator.addListener(new MyAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (svLastRank != null) {
                                            svLastRank.setVisibility(View.GONE);
                                        }

                                        if (rlMonthRank != null) {
                                            rlMonthRank.setBackgroundResource(R.drawable.shape_live_month_rank);

                                            XHAnim xhAnim = new XHAnim(ShowLiveActivityBase.this);
                                            xhAnim.setView(rlMonthRank);
                                            xhAnim.setChangeWidthAnim(90, 100, 800);
                                            xhAnim.start(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    try {
                                                        textMonthRank.setVisibility(View.VISIBLE);
                                                        textMonthRank.setText("月度第" + rankInfo.getData().getRank() + "名");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                @Override
                                                public void onAnimationCancel(Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animator animation) {

                                                }
                                            });
                                        }
                                    }

                                });
                                objectAnimator.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // Cleared as soon as the intro starts, not when it ends, so an update arriving
                    // during the intro takes the shorter path.
                    isFirstMonthRank = false;
                } else {
                    // The shorter path reuses the same text, measure and scroll steps as the
                    // intro, then widens 90 to 100 and shows the rank.
                    rlMonthRank.setBackgroundResource(R.drawable.shape_live_month);
                    textMonthRank.setVisibility(View.GONE);
                    textLastRank.setText("距离上一名还差" + rankInfo.getData().getDiff() +
                            SPUtils.getInstance().getString("app_balance_unit", "金币"));
                    svLastRank.setVisibility(View.VISIBLE);
                    int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    svLastRank.measure(measureSpec, measureSpec);
                    int width = svLastRank.getMeasuredWidth();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textLastRank, "translationX",
                            SizeUtils.dp2px(90), -(width - SizeUtils.dp2px(90)));
                    objectAnimator.setDuration(2000);
                    objectAnimator.addListener(new MyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (svLastRank != null) {
                                svLastRank.setVisibility(View.GONE);
                            }

                            if (rlMonthRank != null) {
                                rlMonthRank.setBackgroundResource(R.drawable.shape_live_month_rank);
                                XHAnim xhAnim = new XHAnim(ShowLiveActivityBase.this);
                                xhAnim.setView(rlMonthRank);
                                xhAnim.setChangeWidthAnim(90, 100, 800);
                                xhAnim.start(new MyAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        try {
                                            textMonthRank.setVisibility(View.VISIBLE);
                                            textMonthRank.setText("月度第" + rankInfo.getData().getRank() + "名");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });
                            }

                        }

                    });
                    objectAnimator.start();
                }
            } else {
                // The unranked intro slides the title text from 60 dp to 0 over 2100 ms and ends
                // with the panel at width step 75.
                if (isFirstMonthRank) {
                    XHAnim xhAnim = new XHAnim(this);
                    xhAnim.setView(rlMonthRank);
                    xhAnim.setChangeWidthAnim(5, 60, 1000);
                    xhAnim.start(new MyAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            rlMonthRank.setBackgroundResource(R.drawable.shape_live_month);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                textLastRank.setText("月度榜单");
                                svLastRank.setVisibility(View.VISIBLE);

                                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                                        textLastRank, "translationX",
                                        SizeUtils.dp2px(60), 0);
                                objectAnimator.setDuration(2100);
                                objectAnimator.addListener(new MyAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        try {
                                            svLastRank.setVisibility(View.GONE);
                                            rlMonthRank.setBackgroundResource(R.drawable.shape_live_month_rank);
                                            XHAnim xhAnim = new XHAnim(ShowLiveActivityBase.this);
                                            xhAnim.setView(rlMonthRank);
                                            xhAnim.setChangeWidthAnim(60, 75, 800);
                                            xhAnim.start(new MyAnimatorListener() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    if (textMonthRank != null) {
                                                        textMonthRank.setVisibility(View.VISIBLE);
                                                        textMonthRank.setText("未上榜");
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                objectAnimator.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    isFirstMonthRank = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //后台广播通知
    private void onBroad(ChatBean chatBean) {
        // Hands the broadcast to PropertyAnimationUtils with the root view, mHandler and roomId,
        // tagged "systemBroadCast".
        BroadCast broadCast = chatBean.getBroadCast();
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }

    //显示礼物
    protected void onShowGift(ChatBean chatBean) {
        SendGiftBean sendGiftBean = new SendGiftBean();
        ShowGift showGift = chatBean.getShowGift();
        sendGiftBean.setAvatar(showGift.getData().getUser_info().getAvatar());
        sendGiftBean.setGiftid(StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        sendGiftBean.setGifticon(showGift.getData().getGift_info().getIcon());
        sendGiftBean.setNicename(showGift.getData().getUser_info().getNice_name());
        sendGiftBean.setGiftname(showGift.getData().getGift_info().getName());
        sendGiftBean.setUser_id(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        sendGiftBean.setGiftcount(1);
        sendGiftBean.setType(showGift.getData().getGift_info().getType());
        sendGiftBean.setAudio_url(showGift.getData().getGift_info().getAudio_url());
        if (showGift.getData().getGift_info().getShow_params()!=null&&!TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())){
            sendGiftBean.setFps(showGift.getData().getGift_info().getShow_params().getDuration());
        }

        // showGiftInit decides between the luxury animation chain and the ordinary gift row.
        showGiftInit(sendGiftBean);
        tvTatolGoldNum.setText(showGift.getData().getAnchor_income());
    }

    /**
     * 计时收费
     */
    protected void onTimeFee() {

    }

    /**
     * 处理缓存的聊天消息
     */
    protected void onCacheChatMsg() {

    }

    /**
     * 直播结束
     */
    protected void onLiveEnd() {

    }

    /**
     * Type "0" gifts join GiftUtil's luxury queue and go through switchPlayAnimation; the panel
     * closes when the sender is the current user. Every other type goes to GiftUtil's ordinary
     * gift path in llShowGiftAnimator.
     */
    protected void showGiftInit(SendGiftBean sendGiftBean) {
        sendGiftBean.getGiftid();
        //区分高级礼物和普通礼物  0-高级礼物,其余为普通礼物
        if (TextUtils.equals("0", sendGiftBean.getType())) {
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(sendGiftBean);

            // user_id is an int, so it is turned back into a string for the comparison with
            // getUserID.
            if (String.valueOf(sendGiftBean.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();
            }
            switchPlayAnimation(sendGiftBean);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, sendGiftBean);
        }
    }

    /**
     * Dismisses the gift panel if it was ever created; does nothing otherwise.
     */
    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment == null) {
            return;
        }
        mGiftDialogFragment.dismiss();

    }

    /**
     * Toggle for the gift panel; it opens with userType "Consumer", the current coin value and
     * roomId, and an empty listener.
     */
    protected void showGiftDialogFragment() {
        if (mGiftDialogFragment == null) {
            mGiftDialogFragment = new GiftDialogFragment();
        }
        if (mGiftDialogFragment.isAdded()) {
            mGiftDialogFragment.dismiss();
        } else {
            Bundle arg = new Bundle();
            arg.putString("userType", "Consumer");
            arg.putString("coin", coin);
            arg.putString("room_id", roomId);
            mGiftDialogFragment.setArguments(arg);
            mGiftDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String data) {
                }
            });
            mGiftDialogFragment.show(getSupportFragmentManager(), "GiftListDialogFragment", true);
        }
    }

    /**
     * Picks the animation by gift id. Every onComplete calls this method again with the bean it
     * receives, which chains the next luxury gift, and every onMissingResource falls back to
     * GiftUtil.startAnim on the default gift views.
     */
    protected void switchPlayAnimation(SendGiftBean sendGiftBean) {
        switch (sendGiftBean.getGiftid()) {
            case 208:
                GiftUtil.getInstance().loadBigGiftByFog(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        // After gift 208, a viewer who did not send it sees a 20 second fog cover,
                        // but only in a "pk_rank" PK.
                        if (!TextUtils.equals(userType, "Anchor")){
                            if (!TextUtils.equals(userId, getUserID())){
                                if (TextUtils.equals(pk_type,"pk_rank")){//PK排位赛
                                    if (208==giftID){
                                        llFogShelter.setVisibility(View.VISIBLE);
                                        onFogCountDown(20);
                                    }
                                }
                            }
                        }
                        // Only this path checks the next bean for null before chaining.
                        if(sendGiftBean!=null){
                            switchPlayAnimation(sendGiftBean);
                        }
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });

                break;
            case 96:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 97:
                // Takes the anchor avatar from anchorBean when set, otherwise from anchorInfo.
                String anchorAvatar = anchorBean == null ? anchorInfo.getAvatar() : anchorBean.getAvatar();
                GiftUtil.getInstance().showNewCastalAnimation(this, mHandler,
                        viewLiveContent, anchorAvatar, sendGiftBean, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                                switchPlayAnimation(sendGiftBean);
                            }

                            @Override
                            public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                                GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                        ivSun, ivIcon, this);
                            }
                        });
                break;

            case 98:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 99:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 100:
                GiftUtil.getInstance().showAngelAnimation(this, mHandler,
                        viewLiveContent, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                                switchPlayAnimation(sendGiftBean);
                            }

                            @Override
                            public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                                GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                        ivSun, ivIcon, this);
                            }
                        });
                break;
            case 101:
                GiftUtil.getInstance().showCuteGirlAnimation(this, mHandler,
                        viewLiveContent, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                                switchPlayAnimation(sendGiftBean);
                            }

                            @Override
                            public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                                GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                        ivSun, ivIcon, this);
                            }
                        });
                break;
            case 134:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 107:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
            case 131:
            case 132:
                // Gift 132 is played with the 131 resources; after the animation starts,
                // updateGuard refreshes the guard avatar.
                sendGiftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                updateGuard();
                break;
            default:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftID, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift,
                                ivSun, ivIcon, this);
                    }
                });
                break;
        }

    }

    //开启倒计时
    protected void onFogCountDown(int second) {
        TLog.error("==================onFogCountDown=>start");

        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }

        // A one-element array lets the anonymous runnable change the count.
        time = new int[]{
                second
        };

        runnable = new Runnable() {
            @Override
            public void run() {
                time[0] = time[0] - 1;
                TLog.error("==================onFogCountDown=>" + time[0]);
                if (time[0] < 1) {
                    llFogShelter.setVisibility(View.GONE);
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };

        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Countdown state for onFogCountDown; replaced with a new array on every call.
     */
    private int[] time = {
            20
    };

    /**
     * The pending countdown tick, kept so a new countdown can cancel the old one.
     */
    private Runnable runnable = null;

    /**
     * Hooks for the recharge and VIP results routed from onMessageEvent; empty here.
     */
    protected void onCancelRecharge(String type) {
    }

    protected void onRechargeCallback(String data) {
    }

    protected void onVipCallback(String data) {
    }


    long cnt = 0;

    /**
     * Fetches the anchor's guard list and loads the first entry's avatar, rounded, into ivShou; an
     * empty list or an error leaves the icon as it was.
     */
    private void updateGuard() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(params, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                List<GuardListBean> guardListBeen = response.getData();
                if (guardListBeen.size() > 0) {
                    String avatar = guardListBeen.get(0).getAvatar();

                    GlideUtil.getInstance().loadRound(mthis, avatar, ivShou);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Rocks a view by ±0.2 degrees in two 200 ms halves that restart each other endlessly, around
     * a pivot of density × x / 2 and density × y / 2 px; with density 3 and x = y = 40 the pivot
     * is (60, 60) px.
     */
    private void shakeAnimation(View v, int x, int y) {
        // 抖动动画
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        float mDensity = metric.density;  // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        Log.e("TAG", "mDensity=" + mDensity);
        final float x_mid = mDensity * x / 2;
        final float y_mid = mDensity * y / 2;

        final RotateAnimation ra1 = new RotateAnimation(0.2f, -0.2f, x_mid, y_mid);
        final RotateAnimation ra2 = new RotateAnimation(-0.2f, 0.2f, x_mid, y_mid);
        ra1.setDuration(200);
        ra2.setDuration(200);

        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra1.reset();
                v.startAnimation(ra2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                v.startAnimation(ra1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(ra1);

    }

    /**
     * True while the chat list sits at the bottom, so new lines append and scroll into view.
     */
    private boolean isListViewFlag = true;

    /**
     * mChatCache size at the last scroll stop away from the bottom; addChatMessage compares the
     * cache against it.
     */
    private int currentChatCache = 0;
    private boolean isSlidingToLast = false;

    /**
     * Lines go to msgBeans in history mode, straight onto the list at the bottom, or into
     * mChatCache with a "N new" badge when the user has scrolled up. If the cache has grown by
     * more than 6 since the baseline, the list jumps to the bottom instead.
     */
    protected void addChatMessage(ChatBean chatBean) {
        // Trims before adding, so the list tops out at 101: at size 101 one line is removed and
        // the new one added; at size 100 nothing is removed.
        if (mListChats.size() > 100) {
            mListChats.remove(0);
        }

        if (isHistoryMsg) {
            msgBeans.add(chatBean);
            // Animation duration 0 while buffering history, 300 ms for live lines.
            mChatListAdapter.setDuration(0);
            return;
        } else {
            mChatListAdapter.setDuration(300);

            if (isListViewFlag) {
                if (tvCacheChat != null) {
                    tvCacheChat.setVisibility(View.GONE);
                }
                mListChats.add(chatBean);
                updateChatAdapter();
            } else {

                if (currentChatCache < mChatCache.size()) {
                    // Example: baseline 2 and 9 cached lines gives 7 > 6, so the view jumps to the
                    // bottom and the cache and baseline reset; with 8 cached it stays put and the
                    // badge count rises.
                    if (mChatCache.size() - currentChatCache > 6) {
                        if (tvCacheChat != null) {
                            tvCacheChat.setVisibility(View.GONE);
                        }
                        isListViewFlag = true;
                        mListChats.add(chatBean);
                        updateChatAdapter();
                    } else {
                        mListChats.add(chatBean);
                        mChatCache.add(chatBean);

                        mChatListAdapter.notifyDataSetChanged();
                        if (tvCacheChat != null) {
                            tvCacheChat.setText(mChatCache.size() + " 条新信息");
                            tvCacheChat.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mListChats.add(chatBean);
                    mChatCache.add(chatBean);
                    mChatListAdapter.notifyDataSetChanged();
                    if (tvCacheChat != null) {
                        tvCacheChat.setText(mChatCache.size() + " 条新信息");
                        tvCacheChat.setVisibility(View.VISIBLE);
                    }
                }


            }
        }
    }


    /**
     * Refreshes, jumps to the last line and resets the cache and baseline; nothing is reset when
     * lvLiveRoom is null.
     */
    public void updateChatAdapter() {
        mChatListAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    /**
     * Shows the total with the "人" suffix; need_pull 1 also reloads the audience row. A missing
     * payload or view returns early.
     */
    protected void onOnline(ChatBean chatBean) {
        OnlineTotal onlineTotal = chatBean.getOnlineTotal();
        if (onlineTotal == null || tvLiveNum == null) return;
        tvLiveNum.setText(String.format("%s人", onlineTotal.getData().getTotal()));

        if (onlineTotal.getData().getNeed_pull() == 1) {
            getAudienceList();
        }
    }

    /**
     * Light notices become ordinary chat lines.
     */
    protected void onLight(ChatBean chatBean) {
        addChatMessage(chatBean);
    }

    /**
     * Entry type 1 or 2 also queues an entry banner; every entry, including type 0, becomes a chat
     * line.
     */
    protected void onEnter(ChatBean chatBean) {
        EnterMsg enterMsg = chatBean.getEnterMsg();
        if (enterMsg.getData().getType() == 0) {

        } else if (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2) {
            joinRoomAnimation(enterMsg);
        }
        addChatMessage(chatBean);
    }

    /**
     * Type "1" is a chat line and type "2" a danmu; other types are ignored. Danmu from an empty
     * user id is dropped, and the sender's level is saved when the sender is the current user.
     */
    protected void onChat(ChatBean chatBean) {
        ChatMsg chatMsg = chatBean.getChatMsg();
        if (TextUtils.equals(chatMsg.getData().getType(), "1")) {
            addChatMessage(chatBean);
        } else if (TextUtils.equals(chatMsg.getData().getType(), "2")) {
            String user_id = chatMsg.getData().getUser_info().getUser_id();
            //判断是否升级
            if (TextUtils.equals(user_id,getUserID())){
                String level = chatMsg.getData().getUser_info().getLevel();
                SPUtils.getInstance().put("level",level);
            }
            if (!TextUtils.isEmpty(user_id)) {
                addDanmu(chatBean);
            }
        }
    }

    /**
     * Loads the sender avatar through Glide with a circle crop and only then builds the DanMu from
     * user id, nickname, content, level and avatar; if the image never loads, no danmu appears.
     */
    protected void addDanmu(ChatBean c) {

        new SoftReference<>(c);

        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions.circleCropTransform())
                .asDrawable()
                .load(c.getChatMsg().getData().getUser_info().getAvatar())
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        DanMu mDanMu = new DanMu(c.getChatMsg().getData().getUser_info().getUser_id(),
                                c.getChatMsg().getData().getUser_info().getNice_name(),
                                c.getChatMsg().getData().getContent(),
                                c.getChatMsg().getData().getUser_info().getLevel(), resource);
                        danMuControl.addDanmu(ShowLiveActivityBase.this, mDanMu);
                    }
                });

    }

    /**
     * Adds the entry and starts playing only when it is the sole entry; otherwise the end handler
     * of the current entry starts it.
     */
    private void joinRoomAnimation(EnterMsg enterMsg) {
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }

    /**
     * Plays the head entry. Type 1 is a text banner with a level badge: it slides in over 1500 ms,
     * holds 2 s, slides out over 1500 ms, then pops and starts the next. Type 2 with a mount URL
     * plays an SVGA whose finish is handled in initListener. Everything else, and any decode
     * failure, is skipped so the queue keeps moving.
     */
    final void startJoinRoomAnimation() {
        EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean userInfoBean = dataBean.getUser_info();
        int animationType = dataBean.getType();

        if (animationType == 1) { //文字动画
            mFlOne.setVisibility(View.VISIBLE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(userInfoBean.getLevel()));
            DimensUtil.getInsatance();
            int dp2px = DimensUtil.dp2px(ShowLiveActivityBase.this, 34);
            DimensUtil.getInsatance();
            // The badge is 34 by 14 dp; at density 3 that is 102 by 42 px.
            drawable.setBounds(0, 0, dp2px, DimensUtil.dp2px(ShowLiveActivityBase.this, 14));
            // The image span covers index 0, the first of the two leading spaces, so the second
            // space separates badge and name.
            spannableStringBuilder.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(userInfoBean.getNice_name() + "进入房间");
            tvLiveJoinRoomAnimation.setText(spannableStringBuilder);

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this), 0);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this), 0);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(objectAnimator, objectAnimator2);
            set.setDuration(1500);
            set.start();
            set.addListener(new MyAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Slides out by the banner's own width, so longer names travel further.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", 0, -tvLiveJoinRoomAnimation.getWidth());
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ivStar, "translationX", 0, -tvLiveJoinRoomAnimation.getWidth());
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(objectAnimator, objectAnimator2);
                    set.setDuration(1500);
                    set.addListener(new MyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mJoinRoomAnimationQueue.remove(0);
                            if (mJoinRoomAnimationQueue.size() != 0) {
                                startJoinRoomAnimation();
                            }
                        }
                    });
                    // Holds the banner in place for 2 s before the slide out.
                    set.setStartDelay(2 * 1000);
                    set.start();
                }
            });
        } else if (animationType == 2 && !TextUtils.isEmpty(dataBean.getUser_info().getMount_url())) {
            SVGAParser parser = new SVGAParser(this);
            try {
                parser.decodeFromURL(new URL(dataBean.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (animationView != null) {
                            animationView.setVideoItem(videoItem);
                            animationView.startAnimation();
                        }

                    }

                    @Override
                    public void onError() {
                        skipJoinRoomAnimation();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                skipJoinRoomAnimation();
            }
        } else {
            skipJoinRoomAnimation();
        }
    }

    /**
     * Pops the head and continues, so a failed or unsupported entry does not stop the banners
     * behind it.
     */
    private void skipJoinRoomAnimation() {
        mJoinRoomAnimationQueue.remove(0);
        if (mJoinRoomAnimationQueue.size() != 0) {
            startJoinRoomAnimation();
        }
    }

    /**
     * Toggle for the guard list. Anchor avatar and name come from anchorInfo, then anchorBean,
     * else "". Its callback opens the guard purchase for "openGuard" and the user card for
     * "lookAtUser".
     */
    private void showGuardPopwindow() {
        if (mGuardListDialogFragment == null) {
            mGuardListDialogFragment = new GuardListDialogFragment();
        }
        if (!mGuardListDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("anchor_uid", anchorUid);
            bundle.putString("anchor_avatar", anchorInfo == null ? (anchorBean == null ? "" : anchorBean.getAvatar()) : anchorInfo.getAvatar());
            bundle.putString("anchor_name", anchorInfo == null ? (anchorBean == null ? "" : anchorBean.getNickname()) : anchorInfo.getNickname());
            mGuardListDialogFragment.setArguments(bundle);
            mGuardListDialogFragment.onAttach(this);
            mGuardListDialogFragment.setSingleCallback((action, arg1, arg2) -> {

                if (TextUtils.equals(action, "openGuard")) {
                    showOpenGuard(arg1, arg2);
                } else if (TextUtils.equals(action, "lookAtUser")) {
                    showUserInfoDialog(arg1);
                }
            });
            mGuardListDialogFragment.show(getSupportFragmentManager(), GuardListDialogFragment.class.getSimpleName());
        } else {
            mGuardListDialogFragment.dismiss();
        }
    }

    /**
     * Toggle for guard purchase. "buy" calls buyGuard with the anchor and the chosen rule id and
     * toasts the server message; "topUp" opens quick recharge; "showGuard" reopens the guard list.
     */
    private void showOpenGuard(String guardNum, String isGuard) {
        if (mOpenGuardDialogFragment == null) mOpenGuardDialogFragment = new OpenGuardDialogFragment();

        if (!mOpenGuardDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("anchor_uid", anchorUid);
            bundle.putString("anchor_avatar", anchorInfo == null ? (anchorBean == null ? "" : anchorBean.getAvatar()) : anchorInfo.getAvatar());
            bundle.putString("anchor_name", anchorInfo == null ? (anchorBean == null ? "" : anchorBean.getNickname()) : anchorInfo.getNickname());
            bundle.putString("guardNum", guardNum);
            bundle.putString("isGuard", isGuard);
            bundle.putString("coin", coin);
            mOpenGuardDialogFragment.setArguments(bundle);
            mOpenGuardDialogFragment.onAttach(this);
            mOpenGuardDialogFragment.setSingleCallback((action, ruleId) -> {
                if (TextUtils.equals(action, "buy")) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("anchor_uid", anchorUid);
                    params.put("rule_id", ruleId);
                    AppApiService.getInstance().buyGuard(params, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });

                } else if (TextUtils.equals(action, "topUp")) {
                    showRechargeDialog("0");
                } else if (TextUtils.equals(action, "showGuard")) {
                    showGuardPopwindow();
                }
            });
            mOpenGuardDialogFragment.show(getSupportFragmentManager(), "OpenGuardDialogFragment");
        } else {
            mOpenGuardDialogFragment.dismiss();
        }
    }


    /**
     * Creates a new popup for each call, at the bottom of the root view.
     */
    protected void showManagePopwindow() {
        ManagerPopupWindow popupWindow = new ManagerPopupWindow(this, roomId, anchorUid);
        popupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces the audience row only when the response holds at least one viewer; an empty result
     * or an error keeps the old row.
     */
    private void getAudienceList() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(params, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> response) {
                List<OnlineAudienceBean> audienceBeans = response.getData();
                if (audienceBeans.size() > 0) {
                    audienceAdapter.clear();
                    audienceAdapter.addList(audienceBeans);
                    audienceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    //接口请求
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
                if (response.getData().getStatus() == 0) {
                    if (tvAttention != null) tvAttention.setVisibility(View.VISIBLE);
                } else {
                    if (tvAttention != null) tvAttention.setVisibility(View.GONE);
                    Toasty.info(mthis, "关注成功").show();

                    //关注消息
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, ShowLiveActivityBase.this.getUserID());
                    }
                }

                if (anchorInfo != null && anchorInfo.getUser_id().equals(uid)) {
                    anchorInfo.setIs_follow(response.getData().getStatus());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * Unlike the toggle dialogs, repeat calls while it is added, visible or being removed do
     * nothing. isCallback and from "liveRoom" go in as arguments.
     */
    protected void showRechargeDialog(String isCallback) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            bundle.putString("from", "liveRoom");
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(this);
            rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Opens the private message dialog when not already showing; its count callback hides the red
     * dot at 0 and shows it otherwise.
     */
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            pmDialogFragment.setMsg(i -> {
                if (i == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getSupportFragmentManager(), "PmDialogFragment");

        }
    }

    /**
     * Ticks once a second from 0 on a new thread and updates views on the main thread. Ticks 0 to
     * 9 show arrayId[tick] and shrink it from full size to 0 over 500 ms; later ticks do nothing,
     * and the interval runs until the composite disposable is cleared.
     */
    protected void createCountdownThread() {
        addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //每次循环改变图片
                    if (aLong < 10) {
                        if (mCountDownIv != null) {
                            mCountDownIv.setImageResource(arrayId[aLong.intValue()]);
                            mCountDownIv.setScaleX(0f);
                            mCountDownIv.setScaleY(0f);
                            ObjectAnimator mCountdownAnimatorX = ObjectAnimator.ofFloat(mCountDownIv, "scaleX", 1f, 0f);
                            mCountdownAnimatorX.setDuration(500);
                            ObjectAnimator mCountdownAnimatory = ObjectAnimator.ofFloat(mCountDownIv, "scaleY", 1f, 0f);
                            mCountdownAnimatory.setDuration(500);
                            AnimatorSet animatorSet1 = new AnimatorSet();
                            animatorSet1.playTogether(mCountdownAnimatorX, mCountdownAnimatory);
                            animatorSet1.start();
                        }
                    }
                }));

    }

    /**
     * Fetches share params for this room. The dialog is created once, from the first response's
     * data; later calls reuse that instance and its original arguments, and a call while it is
     * showing dismisses it.
     */
    protected void onShare() {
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

                LogUtils.wTag("分享成功", new Gson().toJson(response));

                ShareResponse data = response.getData();
                if (mShareLiveRoomDialog == null) {
                    mShareLiveRoomDialog = new ShareLiveRoomDialog();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("ShareResponse", data);
                    mBundle.putString("room_id", roomId);
                    mShareLiveRoomDialog.setArguments(mBundle);
                }
                if (mShareLiveRoomDialog.isAdded() || mShareLiveRoomDialog.isShowing()) {
                    mShareLiveRoomDialog.dismiss();
                    return;
                }
                mShareLiveRoomDialog.show(getSupportFragmentManager(), ShareLiveRoomDialog.class.getSimpleName(), true);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    protected ShareLiveRoomDialog mShareLiveRoomDialog;

    /**
     * Starts a daemon Timer ticking every second. The first run records the start time; each run
     * formats the elapsed time as mm:ss and posts it to mTvTimer on the UI thread.
     */
    protected void startTimer() {


        mTimer = new Timer(true);
        timerTask = new TimerTask() {
            long startTime;
            long endTime;
            boolean isFirst = true;

            @Override
            public void run() {
                String timer;
                if (isFirst) {
                    startTime = System.currentTimeMillis();
                    isFirst = false;
                }
                endTime = System.currentTimeMillis();
                long time = endTime - startTime;

                // 300 * 1000 ms is five minutes; at that point the task stops itself and the label
                // keeps its last value.
                if (time >= 300 * 1000) {
                    TLog.error("=================before====>");
                    stopTimer();
                    return;
                }
                long gmt;
                long unit;
                unit = 1000 * 60;
                gmt = 0;
                // Minutes and seconds of the elapsed time: 125,000 ms gives "02:05"; gmt adds 0.
                timer = String.format("%02d", (time / unit) + gmt) + ":" +
                        String.format("%02d", (time % unit) / 1000) + "";

                runOnUiThread(() -> mTvTimer.setText(timer));
            }
        };

        mTimer.schedule(timerTask, 0, 1000);

    }


    /**
     * Cancels the task and the timer and clears mTimer; timerTask must have been created by
     * startTimer. Also called from the timer thread when the limit is reached.
     */
    protected void stopTimer() {
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Toggle for the recorded video dialog; type 1, the duration and the output path go in as
     * arguments.
     */
    public void showRecordVideoDialog(long time, String outPut) {
        if (recordVideoDialogFragment == null) {
            recordVideoDialogFragment = new RecordVideoDialogFragment();
        }
        if (recordVideoDialogFragment.isAdded()) {
            recordVideoDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putLong("duration", time);
            bundle.putString("path", outPut);
            recordVideoDialogFragment.setArguments(bundle);
            recordVideoDialogFragment.show(getSupportFragmentManager(), "recordVideoDialogFragment", true);
        }
    }

    /**
     * Toggle for the game dialog opened from the activity web page, with its URL and view_height;
     * its "openGift" action opens the gift panel.
     */
    public void openNiuDanjiFragment(String url,String viewHeight) {
        if (liveNiuDanJiDialogFragment == null) {
            liveNiuDanJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (liveNiuDanJiDialogFragment.isAdded()) {
            liveNiuDanJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl",url);
            bundle.putString("view_height",viewHeight);
            liveNiuDanJiDialogFragment.setArguments(bundle);
            liveNiuDanJiDialogFragment.setSingleCallback(new SingleCallback<String, String>() {
                @Override
                public void onSingleCallback(String action, String arg) {
                    if (TextUtils.equals(action,"openGift")){
                        showGiftDialogFragment();
                    }
                }
            });
            liveNiuDanJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Created on first use in openNiuDanjiFragment and reused after that.
     */
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;
}
