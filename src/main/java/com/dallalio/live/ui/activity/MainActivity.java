/*
 * Main screen of the app: a bottom tab bar backed by a FragmentTabHost whose fragments share one
 * FrameLayout, plus a right-hand slide menu of account shortcuts. Setup fires several background
 * requests: upload token, invite slogan, wedding notices, gift resources, unread count and report
 * reasons. Each observer hands its subscription to addCompositeDisposable and writes results to
 * views or to SPUtils preferences. The "Homeview_VideoMode" preference decides tab colours, the
 * tab-bar background and the bottom margin. EventBus events switch tabs, toggle the menu, start
 * the permission and update flow, show the unread badge and open the report dialog.
 */
package com.dallalio.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.MyVideoOptionModel;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;
import com.tencent.rtmp.TXLiveBase;
import com.dallalio.db.GiftResources;
import com.dallalio.db.GiftResourcesManager;
import com.dallalio.live.R;
import com.dallalio.live.SobotNotificationClickReceiver;
import com.dallalio.live.SobotUnReadMsgReceiver;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.dialog.PersonalInfoDialog;
import com.dallalio.live.dialog.UpdateDialog;
import com.dallalio.live.entity.response.AppUpdateBean;
import com.dallalio.live.entity.response.GiftResourcesBean;
import com.dallalio.live.entity.response.NewlywedsNoticesResponse;
import com.dallalio.live.entity.response.QrCodeSloganResponse;
import com.dallalio.live.entity.response.ReportList;
import com.dallalio.live.entity.response.SealRtokenResponse;
import com.dallalio.live.entity.response.UmengCustomBean;
import com.dallalio.live.entity.response.UmengPushResponse;
import com.dallalio.live.entity.response.UnreadTotalBean;
import com.dallalio.live.event.FirstGestureEvent;
import com.dallalio.live.event.PopReportViewEvent;
import com.dallalio.live.event.SkipLiveFrament;
import com.dallalio.live.event.SkipRecommendFragment;
import com.dallalio.live.event.VideoDownLoadEvent;
import com.dallalio.live.push.umeng.UmengPushUtil;
import com.dallalio.live.service.GiftService;
import com.dallalio.live.ui.fragment.HomeVideoFragment;
import com.dallalio.live.ui.fragment.MainMineFragment;
import com.dallalio.live.ui.fragment.MainPagerFragment;
import com.dallalio.live.ui.fragment.TabDb;
import com.dallalio.live.utils.AppManager;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.FileUtils;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.ScreenUtils;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.NewlywedsDialog;
import com.dallalio.live.view.ReportViewDialog;
import com.dallalio.live.view.SloganFindFriendDialog;
import com.dallalio.live.view.UpLoadVideoDialog;
import com.dallalio.live.widget.slidemenu.OnSlideChangedListener;
import com.dallalio.live.widget.slidemenu.SlideMenuLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates MainActivityPermissionsDispatcher from the annotated methods
 * below, so every permission-gated call goes through its "...WithPermissionCheck" methods rather
 * than calling the annotated method itself.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity implements IEventBus, OnSlideChangedListener {

    /**
     * Bound to the standard tabhost id so FragmentTabHost can find its TabWidget; setup() in
     * initView must run before any tab is added.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    /**
     * Set together with mVideoPath only by videoDownComplete; onDestroy deletes the file at
     * mVideoPath only while this is still false.
     */
    private boolean mVideoDownComplete = false;
    private String mVideoPath;


    /**
     * Kept after startService so onDestroy can stop the same gift download service; it stays null
     * when no download was needed.
     */
    private Intent giftService;

    private DownloadBuilder builder;
    String isStaggered_Mode;
    /**
     * Created once on the first newer version found and reused by later checks; onDestroy calls
     * destroy() on it.
     */
    private UpdateDialog mDialog;
    private UpLoadVideoDialog upLoadVideoDialog;


    //婚礼通知
    private int size = 0;
    /**
     * Position in oData of the notice currently on screen; size counts how many notices are still
     * to be closed.
     */
    private int index = 0;
    /**
     * Wedding notices returned by getNotices, shown one dialog at a time by initDialog.
     */
    private List<NewlywedsNoticesResponse> oData;
    /**
     * Report reasons for the "film" target, read from the "reportlistfilm" cache or fetched by
     * reportList; the report dialog opens only when this list is non-empty.
     */
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // SPUtils returns an empty string for a missing key, so the equals("") test below detects
        // a first run and stores the default mode.
        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
        if (isStaggered_Mode.equals("")) {
            isStaggered_Mode = "FullScreen_Mode";
            SPUtils.getInstance().put("Homeview_VideoMode", isStaggered_Mode);
        }
        // Staggered mode only recolours the tab bar. In full-screen mode, screens over 6 inches
        // get a 50dp bottom margin so content ends above the tabs. Smaller screens keep the
        // default layout, so the tab bar sits over the content.
        if (isStaggered_Mode.equals("Staggered_Mode")) {
            mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
            mImmersionBar
                    .statusBarDarkFont(false)
                    .init();
        } else {
            if (ScreenUtils.getScreenInch(this) > 6) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                layoutParams.bottomMargin = SizeUtils.dp2px(50);
                mFrameLayout.setLayoutParams(layoutParams);
                mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                mImmersionBar
                        .statusBarColor(R.color.background_pager_color, 0.3f)
                        .statusBarDarkFont(false)
                        .init();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        this.setSwipeBackEnable(false);
        // FragmentTabHost has to be set up with the fragment manager and container id before
        // initTab adds tabs, or addTab has nowhere to place the fragments.
        this.mTabHost.setup(this, getSupportFragmentManager(), R.id.framelayout);
        initTab();
        //Bugly 用户标识
        CrashReport.setUserId(getUserID() + "_" + MyApplication.getInstance().getUserName());
        //绑定alias，供消息推送
        UmengPushUtil.getInstance().addAlias();
        //婚礼通知
        initNewlywedsData();
        //智齿客服
        initSobotChannel();
        LogUtils.eTag("liteav sdk version is : " + TXLiveBase.getSDKVersionStr());
        // Runs only for a logged-in user; the token from the response is stored under "rToken".
        initRtoken();

        //标语
        initSlogan();

        //    初始化侧滑
        slideMenuLayout = (SlideMenuLayout) findViewById(R.id.mainSlideMenu);
//        set right mode
        slideMenuLayout.setSlideMode(1002);
        slideMenuLayout.setAllowTogging(true);
        slideMenuLayout.setEnableScrollView(true);

        // Needs slideMenuLayout assigned just above, because setSlideMenuData registers this
        // activity as its slide listener.
        setSlideMenuData();

    }

    /**
     * Mirrors the last isRightSlideOpen value reported to onSlideChanged.
     */
    private boolean isRightSlideOpen;

    //    设置侧边栏值
    private void setSlideMenuData() {
        // llMinePhoto and consLive are kept in fields because onSlideChanged shows or hides them
        // again on every slide; the other rows are only wired to click handlers here.
        LinearLayout ll_mineCard = findViewById(R.id.ll_mineCard);
        LinearLayout ll_mineCollect = findViewById(R.id.ll_mineCollect);
        llMinePhoto = findViewById(R.id.ll_minePhoto);
        LinearLayout ll_mineVip = findViewById(R.id.ll_mineVip);
        LinearLayout ll_mineCar = findViewById(R.id.ll_mineCar);
        LinearLayout ll_mineWallet = findViewById(R.id.ll_mineWallet);
        LinearLayout ll_goldRank = findViewById(R.id.ll_goldRank);
//        主播
        consLive = findViewById(R.id.cons_live);
        ImageView iv_state = findViewById(R.id.iv_state);
        LinearLayout ll_childLive = findViewById(R.id.ll_childLive);
        LinearLayout ll_liveTask = findViewById(R.id.ll_liveTask);
        LinearLayout ll_mineManager = findViewById(R.id.ll_mineManager);
//        我的
        LinearLayout ll_mineGuard = findViewById(R.id.ll_mineGuard);
        LinearLayout ll_mineGrade = findViewById(R.id.ll_mineGrade);
        LinearLayout ll_mineRealName = findViewById(R.id.ll_mineRealName);
        LinearLayout ll_mineCreation = findViewById(R.id.ll_mineCreation);
        LinearLayout ll_mineSetting = findViewById(R.id.ll_mineSetting);
        TextView text_realNameState = findViewById(R.id.text_realNameState);
        TextView text_rank_unit = findViewById(R.id.text_rank_unit);
        text_rank_unit.setText("贡献榜");

        // The live section appears only when "is_anchor" is exactly "1"; onSlideChanged reapplies
        // the same rule together with the photo row.
        if (SPUtils.getInstance().getString("is_anchor").equals("1")) {
            consLive.setVisibility(View.VISIBLE);
        } else {
            consLive.setVisibility(View.GONE);
        }

        // Read once here, so the label and the real-name click handler below both use the value
        // stored when the menu was built.
        String verified = SPUtils.getInstance().getString("verified");
        if (verified.equals("1")) {
            text_realNameState.setText("已认证");
            text_realNameState.setTextColor(getResources().getColor(R.color.textColor1));
        } else if (verified.equals("2")) {
            text_realNameState.setText("审核中");
            text_realNameState.setTextColor(getResources().getColor(R.color.textColor7));
        } else if (verified.equals("3")) {
            text_realNameState.setText("认证失败");
            text_realNameState.setTextColor(getResources().getColor(R.color.textColor6));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_verified_error);
            text_realNameState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else {
            text_realNameState.setText("");
        }
        this.slideMenuLayout.addOnSlideChangedListener(this);
        // Toggles the anchor sub-menu and flips the arrow icon; isShown() is false while the list
        // is GONE, so the first tap expands it.
        consLive.setOnClickListener(v -> {
            if (ll_childLive.isShown()) {
                ll_childLive.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.icon_mine_down);
            } else {
                ll_childLive.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.mipmap.icon_mine_up);
            }
        });
        ll_mineCard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(InviteFriendActivity.class);
        });
        ll_mineCollect.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyCollectActivity.class);
        });
        llMinePhoto.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyPhotoActivity.class);
        });
        ll_mineVip.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(VipCenterActivity.class);
        });
        ll_mineCar.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(HonorableCarActivity.class);
        });
        ll_mineWallet.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyNewWalletActivity.class);
        });
        ll_goldRank.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(BeanRankActivity.class);
        });
        ll_liveTask.setOnClickListener(v -> {
            closeSlide();
            // Adds the user id as a query parameter without breaking an existing query. A base
            // without "?" gets "?user_id=" plus the id; one that already has a query gets
            // "&user_id=" plus the id.
            if (AppConfig.TASK_SETTING.contains("?")) {
                JsToJumpUtil.getInstance().JsTo(AppConfig.TASK_SETTING + "&user_id=" + getUserID(), MainActivity.this, "", false);
            } else {
                JsToJumpUtil.getInstance().JsTo(AppConfig.TASK_SETTING + "?user_id=" + getUserID(), MainActivity.this, "", false);
            }
        });
        ll_mineManager.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(ManageListActivity.class);
        });
        ll_mineGuard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyGuardActivity.class);
        });
        ll_mineGrade.setOnClickListener(v -> {
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppConfig.MY_GRADE + "?uid=" + MyApplication.getInstance().getUserId_2(), MainActivity.this, "", false);
        });
        ll_mineRealName.setOnClickListener(v -> {
            //（0没认证，1是通过，2是待审核，3.认证失败）
            if (verified.equals("2") || verified.equals("3") || TextUtils.isEmpty(verified) || verified.equals("0")) {
                closeSlide();
                gotoActivity(AuthActivity.class);
            }
        });
        ll_mineCreation.setOnClickListener(v -> {
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppConfig.CREATIVE, MainActivity.this, "", false);
        });
        ll_mineSetting.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MySetActivity.class);
        });
    }

    private void closeSlide() {
        slideMenuLayout.closeRightSlide();
    }

    private void initRtoken() {
        // A blank getUserId_2 means no logged-in user, so no token request is sent.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            AppApiService.getInstance().getrToken(null, new NetObserver<BaseResponse<SealRtokenResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SealRtokenResponse> response) {
                    SealRtokenResponse data = response.getData();
                    connectYunxin(data);
                    SPUtils.getInstance().put("rToken", data.getToken());
                }

                @Override
                public void onError(int code, String msg) {

                }

            });
        }
    }

    private void initSlogan() {
        String slogan = SPUtils.getInstance().getString("slogan");
        // A slogan saved in preferences is sent to the server as "codestr" to look up the user it
        // belongs to.
        if (!TextUtils.isEmpty(slogan)) {

            Map<String, Object> map = new HashMap<>();
            map.put("codestr", slogan);
            AppApiService.getInstance().friendcodeto(map, new NetObserver<BaseResponse<QrCodeSloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<QrCodeSloganResponse> response) {
                    QrCodeSloganResponse data = response.getData();
                    // The find-friend dialog is shown first and filled afterwards; it appears only
                    // when the server matched a user id.
                    if (!TextUtils.isEmpty(data.getUser_id())) {
                        SloganFindFriendDialog sloganFindFriendDialog = new SloganFindFriendDialog(mthis);
                        sloganFindFriendDialog.show();
                        sloganFindFriendDialog.setAvatar(data.getAvatar());
                        sloganFindFriendDialog.setNickName(data.getNickname());
                        sloganFindFriendDialog.setFollow(data.getIs_follow());
                        sloganFindFriendDialog.setUserId(data.getUser_id());

                    }
                    // The saved slogan is cleared after any successful reply, matched or not, so
                    // it is looked up once. A failed request leaves it in place for the next
                    // start.
                    SPUtils.getInstance().put("slogan", "");
                }

                @Override
                public void onError(int code, String msg) {

                }

            });
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs in parallel with the unread-count request; each answers on its own observer.
        checkGiftVersion();
        getUnReadMessage();
        // Report reasons are fetched from the server only when nothing is cached; later starts
        // parse the cached JSON instead.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistfilm"), ReportList.class);
        }
        initUmengNotification();
        // 4 为播放器选项类别
        MyVideoOptionModel videoOptionModel = new MyVideoOptionModel(4, "framedrop", 50);
        List<MyVideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * Umeng 通知跳转
     */
    private void initUmengNotification() {
        // The "body" preference holds a stored push payload as JSON; with none saved, nothing is
        // opened.
        String body = SPUtils.getInstance().getString("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            UmengPushResponse umengPushResponse = GsonUtils.getInsatance().jsonTobean(body, UmengPushResponse.class);
            if (umengPushResponse != null) {
                // The payload is parsed twice: its body's custom field is itself a JSON string
                // that holds the target url. Any parse failure, or a missing body, ends up in the
                // catch and is only printed.
                String custom = umengPushResponse.getBody().getCustom();
                UmengPushResponse.Custom custom1 = GsonUtils.getInsatance().jsonTobean(custom, UmengPushResponse.Custom.class);
                if (custom1 != null) {
                    String url = custom1.getUrl();
                    JsToJumpUtil.getInstance().JsTo(url, MainActivity.this, "", false);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void checkedVersion() {
        // The skipped-version code is stored as a string; an empty value counts as 0, and a
        // non-numeric one makes Integer.valueOf throw.
        String noUpVersionCode = SPUtils.getInstance().getString("noUpVersionCode");
        int versionCode;
        if (TextUtils.isEmpty(noUpVersionCode)) {
            versionCode = 0;
        } else {
            versionCode = Integer.valueOf(noUpVersionCode);
        }

        LogUtils.wTag("当前版本==", versionCode + "");
        HashMap<String, Object> params = new HashMap<>();
        int finalVersionCode = versionCode;
        AppApiService.getInstance().getLastPackage2(params, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean o) {
                AppUpdateBean.AppUpdate data = o.getData();
                if (data != null) {
                    LogUtils.wTag("当前版本==", new Gson().toJson(o));
                    Integer code = Integer.valueOf(data.getCode());
                    // The dialog appears only when the server code is above both the skipped code
                    // and 220. With nothing skipped (0), code 225 shows it and 210 does not; with
                    // "230" skipped, 231 shows it and 230 does not.
                    if (finalVersionCode < code && 220 < code) {
                        // One UpdateDialog is built from the first reply and reused, so a later
                        // check shows the same dialog without rebuilding it from new data.
                        if (mDialog == null) {
                            mDialog = new UpdateDialog(MainActivity.this, data);
                        }
                        mDialog.show();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    private void checkGiftVersion() {
        // Syncs the local gift resource table with the server list, then decides whether the
        // download service must run.
        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean bean) {
                List<GiftResourcesBean.DataBean> data = bean.getData();
                List<GiftResources> existData = new ArrayList<>();
                for (GiftResourcesBean.DataBean datum : data) {
                    // Gift id "97" is left out both of the table and of existData, so a stored row
                    // with that id is deleted by the cleanup below.
                    if (datum.getId().equals("97")) {
                        continue;
                    }
                    GiftResources giftResources = new GiftResources(null
                            , datum.getId()
                            , datum.getFile()
                            , datum.getSize(), 0);
                    existData.add(giftResources);
                    // New ids are inserted with status 0; rows that already exist keep their
                    // stored status, so finished downloads are not redone.
                    GiftResources unique = GiftResourcesManager.getInstance().unique(MainActivity.this, datum.getId());
                    if (unique == null) {
                        GiftResourcesManager.getInstance().addGiftResources(MainActivity.this, giftResources);
                    }
                }

                //删除 过期的礼物资源
                List<GiftResources> giftResources = GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this);

                // Deletes every local row whose gift id is missing from the server list. Example:
                // server ids 1 and 2, local ids 1 and 3; row 3 is deleted, and row 2 was just
                // inserted.
                boolean isExist;
                for (GiftResources resources : giftResources) {
                    isExist = false;
                    String gift_id = resources.getGift_id();
                    for (GiftResources data1 : existData) {
                        if (data1.getGift_id().equals(gift_id)) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        GiftResourcesManager.getInstance().deleteGiftResources(MainActivity.this, resources);
                    }
                }
                // Re-reads the table after the deletions; any row whose status is not 2 starts
                // GiftService. Continuing the example, row 2 has status 0, so the service is
                // started.
                boolean hasDown = false;
                List<GiftResources> giftResourcesAll = GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this);
                for (GiftResources resources : giftResourcesAll) {
                    if (resources.getStatus() != 2) {
                        hasDown = true;
                    }
                }
                if (hasDown) {
                    giftService = new Intent(mthis, GiftService.class);
                    startService(giftService);
                } else {
                    // When every remaining row has status 2, no service runs and
                    // "isBigGiftDownFinish" is set to "1".
                    SPUtils.getInstance().put("isBigGiftDownFinish", "1");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    private void initNewlywedsData() {
        // Notices are requested per device, using the unique device id as "mark".
        Map<String, Object> map = new HashMap<>();
        map.put("mark", DeviceUtils.getUniqueDeviceId());
        AppApiService.getInstance().getNotices(map, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> response) {
                // The list and its size are stored only when non-empty; initDialog then starts
                // with the notice at index 0.
                oData = response.getData();
                if (oData != null && oData.size() > 0) {
                    size = oData.size();
                    initDialog();
                }

            }

            @Override
            public void onError(int code, String msg) {

            }

        });

    }

    /**
     * Shows oData[index]; closing it reports that notice and shows the next one. With 3 notices:
     * size 3, index 0; close → size 2, index 1; close → size 1, index 2; close → size 0 and the
     * chain stops.
     */
    private void initDialog() {
        NewlywedsDialog newlywedsDialog = new NewlywedsDialog(this, oData.get(index));
        newlywedsDialog.show();
        newlywedsDialog.setCloseClickListener(new NewlywedsDialog.CloseClickListener() {
            @Override
            public void doConfirm() {
                newlywedsDialog.dismiss();
                // size is decremented before the next dialog is chosen, so the last close leaves
                // it at 0 and no dialog follows.
                size--;
                Map<String, Object> map = new HashMap<>();
                map.put("mark", DeviceUtils.getUniqueDeviceId());
                // The id is read before index is advanced below, so the request carries the notice
                // that was just closed; its reply is ignored.
                map.put("id", oData.get(index).getId());
                AppApiService.getInstance().getNotices(map, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> response) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                });

                // A new dialog is created for each notice, and this listener belongs only to the
                // dialog that was just dismissed.
                if (size > 0) {
                    index++;
                    initDialog();
                }

            }


            @Override
            public void skipPage() {
                // Opens the url of the notice currently shown; index moves only after a close, so
                // it matches this dialog.
                JsToJumpUtil.getInstance().JsTo(oData.get(index).getUrl(), mthis, "", false);
            }
        });
    }

    private SobotNotificationClickReceiver nClickReceiver;
    public SobotUnReadMsgReceiver unReadMsgReceiver;


    private void regReceiver() {
        // One filter object is used for both registrations; actions are added to it between them.
        IntentFilter filter = new IntentFilter();
        //  通知点击广播
        if (nClickReceiver == null) {
            nClickReceiver = new SobotNotificationClickReceiver();
        }
        filter.addAction("sobot_notification_click");
        // Both receivers stay registered until onDestroy unregisters them.
        registerReceiver(nClickReceiver, filter);
        //未读消息数广播
        if (unReadMsgReceiver == null) {
            unReadMsgReceiver = new SobotUnReadMsgReceiver();
        }
        filter.addAction("sobot_unreadCountBrocast");
        registerReceiver(unReadMsgReceiver, filter);
    }

    private void initSobotChannel() {
        regReceiver();
    }

    private void connectYunxin(SealRtokenResponse sealRtokenResponse) {
    }

    private void initTab() {
        // Tab tags are the tab texts from TabDb, and fragments come from TabDb at the same index,
        // so both arrays must line up. The click handlers below expect at least five tabs.
        String[] tabsTxt = TabDb.getTabsTxt();
        for (int i = 0; i < tabsTxt.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabsTxt[i]).setIndicator(getTabItemView(i));
            // FragmentTabHost creates each fragment only when its tab is first selected, so
            // findFragmentByTag returns null for tabs never shown.
            mTabHost.addTab(tabSpec, TabDb.getFragments()[i], null);
            // 清空tab之间的分隔线
            mTabHost.getTabWidget().setDividerDrawable(null);
        }

        // A click listener set on a tab view replaces the TabWidget's own switching, so each
        // handler below must call setCurrentTab itself. Tab 2 never switches: it opens the
        // recorder through the permission check, or the login screen when logged out.
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.setEnableScrollView(true);
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    SPUtils.getInstance().put("the_same_topic", "");
                    MainActivityPermissionsDispatcher.recordVideoWithPermissionCheck(MainActivity.this);


                } else {
                    gotoActivity(LoginActivity.class);
                }
            }
        });

        // The message tab checks the user name, not the user id, to decide whether the user is
        // logged in; logged out it sends the user to login and forces the home tab.
        mTabHost.getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    gotoActivity(LoginActivity.class);
                    // setCurrentTab does nothing when the index is already current, so the
                    // tab-change listener, and with it updateBottonTab, fires only on a real
                    // change.
                    mTabHost.setCurrentTab(0);
                } else {
                    mTabHost.setCurrentTab(3);
                }
                slideMenuLayout.setEnableScrollView(true);
            }
        });
        // The profile tab turns off the slide menu's scroll handling while it is shown; the other
        // tab handlers turn it back on.
        mTabHost.getTabWidget().getChildAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.setEnableScrollView(true);
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    // quitLogin runs before the login screen opens when no user name is stored.
                    MyApplication.getInstance().quitLogin();
                    gotoActivity(LoginActivity.class);
                    mTabHost.setCurrentTab(0);
                } else {
                    slideMenuLayout.setEnableScrollView(false);
                    mTabHost.setCurrentTab(4);
                }

            }
        });

        //点击之后 刷新fragment
        mTabHost.getTabWidget().getChildAt(0).setOnClickListener(v -> {
            slideMenuLayout.setEnableScrollView(true);
            // Tapping the home tab while it is already current refreshes the HomeVideoFragment it
            // holds (inside MainPagerFragment); otherwise the tap switches to it.
            if (mTabHost.getCurrentTab() == 0) {
                String currentTabTag = mTabHost.getCurrentTabTag();
                //若为小视频...
                Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(currentTabTag);
                if (fragmentByTag instanceof HomeVideoFragment) {
                    ((HomeVideoFragment) fragmentByTag).refresh();
                } else if (fragmentByTag instanceof MainPagerFragment) {
                    ((MainPagerFragment) fragmentByTag).refresh();
                }
            } else {
                mTabHost.setCurrentTab(0);
            }
        });

        // Every real tab change recolours the labels and redoes the layout through
        // updateBottonTab.
        mTabHost.setOnTabChangedListener(tagStr -> updateBottonTab());
    }

    /**
     * Goes through setCurrentTab, so it triggers updateBottonTab only when position differs from
     * the current tab.
     */
    public void setTab(int position) {
        mTabHost.setCurrentTab(position);
    }

    /**
     * 切换tab
     */
    @Deprecated
    private void updateTab() {
        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
        TabWidget tabWidget = mTabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            TextView tab_tv = view.findViewById(R.id.tab_tv);
            if (i == mTabHost.getCurrentTab()) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tab_tv.setTextColor(getResources().getColor(R.color.textColor1));
                    } else {
                        tab_tv.setTextColor(getResources().getColor(R.color.textColor1));
                    }
                } else {
                    tab_tv.setTextColor(getResources().getColor(R.color.textColor1));
                }
            } else {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tab_tv.setTextColor(getResources().getColor(R.color.textColor4));
                    } else {
                        tab_tv.setTextColor(getResources().getColor(R.color.textColor4));
                    }
                } else {
                    tab_tv.setTextColor(getResources().getColor(R.color.textColor4));


                }

            }
            if (mTabHost.getCurrentTab() == 0) {
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar
                            .statusBarDarkFont(false)
                            .init();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(layoutParams);
                } else if (ScreenUtils.getScreenInch(this) >= 5) {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar
                            .statusBarDarkFont(false)
                            .init();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.bottomMargin = SizeUtils.dp2px(50);
                    mFrameLayout.setLayoutParams(layoutParams);
                } else {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mImmersionBar.statusBarDarkFont(false).init();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(layoutParams);
                }
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mFrameLayout.setLayoutParams(layoutParams);
                mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                mImmersionBar
                        .statusBarDarkFont(false)
                        .init();
            }
        }
    }

    /**
     * Reads isStaggered_Mode, so that field must already hold a value (set by initImmersionBar or
     * updateBottonTab), or equals() throws.
     */
    private View getTabItemView(int i) {
        LayoutInflater mInflater = LayoutInflater.from(mthis);
        View view = mInflater.inflate(R.layout.tab_item_view, null);
        TextView tab_tvTopNum = view.findViewById(R.id.tab_tv);
        tab_tvTopNum.setText(TabDb.getTabsTxt()[i]);
        // Tab 0 starts with the selected colour and the others with the unselected one, each in
        // the full-screen or staggered variant; updateBottonTab later overwrites these colours.
        if (i == 0) {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                tab_tvTopNum.setTextColor(this.getResources().getColor(R.color.buttom_textfull));
            } else {
                tab_tvTopNum.setTextColor(this.getResources().getColor(R.color.buttom_textselected));
            }
        } else if (i == 2) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensUtil.getInsatance().dp2px(this, 30f), DimensUtil.getInsatance().dp2px(this, 30f));
            layoutParams.setMargins(0, 0, 2, 0);
            // 中间的拍摄按钮：占位的色块和字
            tab_tvTopNum.setText("拍摄");
            tab_tvTopNum.setTextColor(getResources().getColor(R.color.white));
            tab_tvTopNum.setBackgroundResource(R.color.main_color);
        } else {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                tab_tvTopNum.setTextColor(this.getResources().getColor(R.color.buttom_textunselectedfull));
            } else {
                tab_tvTopNum.setTextColor(this.getResources().getColor(R.color.buttom_textunselected));
            }
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which runs recordVideo or
        // requestPermission on grant, or the denied and never-ask handlers below.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through recordVideoWithPermissionCheck from the capture tab, after all four
     * permissions are granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void recordVideo() {
        gotoActivity(TCVideoRecordNewActivity.class);
    }

    /**
     * Called when the user has chosen never to be asked again; AppManager shows its
     * missing-permission dialog.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(MainActivity.this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    /**
     * Static, so the last back-press time is shared by every instance and survives recreation of
     * this activity within the process.
     */
    protected static long mPreTime;

    @Override
    protected void onDestroy() {
        if (!mVideoDownComplete) {
            if (!TextUtils.isEmpty(mVideoPath)) {
                FileUtils.deleteFile(mVideoPath);
            }
        }
        // unregisterReceiver throws if the receiver is not registered, so failures are caught and
        // printed instead of breaking the destroy.
        try {
            if (nClickReceiver != null) {
                unregisterReceiver(nClickReceiver);
            }
            if (unReadMsgReceiver != null) {
                unregisterReceiver(unReadMsgReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Stops the gift download service only if checkGiftVersion started it.
        if (giftService != null) {
            stopService(giftService);
        }

        if (mDialog != null) {
            mDialog.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // A video in full-window mode takes the back press first, to leave full window, and the
        // app is not closed.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Two presses within 2000 ms exit. Press at 10000 → toast, mPreTime 10000; press at 11500
        // → gap 1500 → appExit. mPreTime starts at 0, so the first press after launch always shows
        // the toast.
        if (System.currentTimeMillis() - mPreTime > 2000) {
            Toasty.info(this, "再按一次，退出应用").show();
            mPreTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().appExit();
            super.onBackPressed();
        }
    }

    /**
     * One handler for every BaseEvent posted on the default EventBus; the type, and for
     * MessageEvent the flag, picks the action.
     */
    @Subscribe
    public void onEvent(BaseEvent eventCenter) {
        if (eventCenter != null) {
            if (eventCenter instanceof SkipLiveFrament) {
                mTabHost.setCurrentTab(1);
            } else if (eventCenter instanceof SkipRecommendFragment) {
                mTabHost.setCurrentTab(0);
            } else if (eventCenter instanceof MessageEvent) {
                MessageEvent events = (MessageEvent) eventCenter;
                String flag = events.flag;
                // A changed home video mode re-runs the tab colouring and layout.
                if (flag.equals("Homeview_VideoMode")) {
                    ButtomUIChange();
                } else if (flag.equals("open")) {
                    // "open" toggles the right slide menu from events posted elsewhere.
                    slideMenuLayout.toggleRightSlide();
                } else if (flag.equals("Request_permission")) {
                    // Below API 23 permissions are granted at install time, so the flow skips
                    // straight to requestPermission.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // With location already granted, requestPermission is called directly and
                        // not through the dispatcher.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            //当前有了权限
                            SPUtils.getInstance().put("isOpenApp", false);
                            requestPermission();
                        } else {
                            //当前没有权限，先弹出隐私说明
                            PersonalInfoDialog personalInfoDialog = new PersonalInfoDialog(this);
                            // Only the confirm button dismisses the dialog and starts the
                            // dispatcher's permission check. The two protocol links open the
                            // stored agreement and privacy urls and keep the dialog open.
                            personalInfoDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.text_userProtocol:
                                            JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance().getString("reg_protocol", ""),
                                                    MainActivity.this, "", false);
                                            break;
                                        case R.id.text_privacyPolicy:
                                            JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance().getString("privacy_protocol", ""),
                                                    MainActivity.this, "", false);
                                            break;
                                        case R.id.text_sure:
                                            personalInfoDialog.dismiss();
                                            SPUtils.getInstance().put("isOpenApp", false);
                                            MainActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(MainActivity.this);
                                            break;
                                    }
                                }
                            });

                            // Back presses and outside touches cannot close the dialog, so the
                            // user must confirm to go on.
                            personalInfoDialog.setCancelable(false);
                            personalInfoDialog.setCanceledOnTouchOutside(false);
                            personalInfoDialog.show();
                        }
                    } else {
                        SPUtils.getInstance().put("isOpenApp", false);
                        requestPermission();
                    }
                } else if (flag.equals("customNotification")) {
                    showUnread((UmengCustomBean.BodyBean.CustomBean) events.object);
                }


            } else if (eventCenter instanceof PopReportViewEvent) {
                // Nothing opens until report reasons have been loaded from the cache or the
                // server.
                if (reportLists != null && reportLists.size() > 0) {
                    PopReportViewEvent popVideoReportViewEvent = (PopReportViewEvent) eventCenter;
                    //  弹窗举报按钮点击事件
                    int from = popVideoReportViewEvent.from;
                    // Only events with from 3 or 9 open the "film" report dialog; it is anchored
                    // at the bottom centre of the tab host.
                    if (from == 3 || from == 9) {
                        reportViewDialog = new ReportViewDialog(this, popVideoReportViewEvent.videoInfo, reportLists, "film");
                        reportViewDialog.showAtLocation(mTabHost, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            } else if (eventCenter instanceof FirstGestureEvent) {
            }
        }
    }

    /**
     * Records a finished download; its path and flag are what onDestroy checks.
     */
    @Subscribe
    public void videoDownComplete(VideoDownLoadEvent event) {
        mVideoDownComplete = true;
        mVideoPath = event.getVideoPath();
    }

    /**
     * Runs after the storage permissions are granted, or directly from the "Request_permission"
     * event paths: the version check first, then the location request.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void requestPermission() {
        checkedVersion();
        requestLocation();
    }

    private void ButtomUIChange() {
        updateBottonTab();
    }

    public SlideMenuLayout slideMenuLayout;

    /**
     * Recolours the tab labels and redoes the tab-bar layout for the current tab. The whole body
     * runs once per tab view inside the loop, so the layout steps repeat for each tab with the
     * same result.
     */
    private void updateBottonTab() {

        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
        TabWidget tabWidget = mTabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            TextView tab_tv = view.findViewById(R.id.tab_tv);
            // Whatever the mode, the current tab gets text_select_color and the others
            // text_normal_color.
            if (i == mTabHost.getCurrentTab()) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tab_tv.setTextColor(getResources().getColor(R.color.text_select_color));
                    } else {
                        tab_tv.setTextColor(getResources().getColor(R.color.text_select_color));
                    }
                } else {
                    tab_tv.setTextColor(getResources().getColor(R.color.text_select_color));
                }
            } else {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tab_tv.setTextColor(getResources().getColor(R.color.text_normal_color));
                    } else {
                        tab_tv.setTextColor(getResources().getColor(R.color.text_normal_color));
                    }
                } else {
                    tab_tv.setTextColor(getResources().getColor(R.color.text_normal_color));
                }

            }
            // On the home tab, a logged-out user is sent back to the first page of
            // MainPagerFragment and its title is reset.
            if (mTabHost.getCurrentTab() == 0) {
                slideMenuLayout.setEnableScrollView(true);
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
                    if (fragmentByTag instanceof MainPagerFragment) {
                        ((MainPagerFragment) fragmentByTag).mViewPager.setCurrentItem(0);
                        ((MainPagerFragment) fragmentByTag).resetTitle();
                    }
                }


                // Home tab layout: staggered mode puts content flush with the bottom on the nav
                // colour. Full screen on screens of 5 inches or more adds a 50dp margin above the
                // tabs. Smaller screens make the tab bar transparent with no margin, so content
                // runs under it.
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar
                            .statusBarDarkFont(false)
                            .init();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(layoutParams);
                } else if (ScreenUtils.getScreenInch(this) >= 5) {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar
                            .statusBarDarkFont(false)
                            .init();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.bottomMargin = SizeUtils.dp2px(50);
                    mFrameLayout.setLayoutParams(layoutParams);
                } else {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mImmersionBar.statusBarDarkFont(false).init();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(layoutParams);
                }

            } else {
                // Away from home the margin is cleared after 200 ms. The delayed run checks the
                // view and its params again because it executes after this method returns.
                mFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mFrameLayout != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.bottomMargin = 0;
                                mFrameLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }, 200);
                mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                mImmersionBar
                        .statusBarDarkFont(false)
                        .init();
            }

        }
    }

    /**
     * Back from another screen (a message list read, a push opened), the unread total is asked for again.
     */
    @Override
    protected void onRestart() {
        // Back from another screen, the unread total is fetched again.
        super.onRestart();
        getUnReadMessage();
    }

    /**
     * The unread total ("unread" custom message) shows on the message tab; 0 hides it.
     */
    private void showUnread(UmengCustomBean.BodyBean.CustomBean customBean) {
        if (customBean == null || !"unread".equals(customBean.getHeader())) {
            return;
        }
        // The badge lives inside the message tab's view at index 3.
        TextView tvUnread = mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tv_unread);
        tvUnread.setVisibility(customBean.getUnread_total() > 0 ? View.VISIBLE : View.GONE);
        // Concatenation makes the count a String; an int passed straight to setText would be taken
        // as a string resource id.
        tvUnread.setText("" + customBean.getUnread_total());
    }

    private void getUnReadMessage() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            // logged out: no count is anyone's
            mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tv_unread).setVisibility(View.GONE);
        } else {
            // The reply is not applied here: it is wrapped as an "unread" custom bean and posted
            // as a "customNotification" event. onEvent then passes it to showUnread, the same path
            // a pushed count takes.
            AppApiService.getInstance().getUnreadTotal(null, new NetObserver<BaseResponse<UnreadTotalBean>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<UnreadTotalBean> response) {
                    UnreadTotalBean unreadTotalBean = response.getData();
                    UmengCustomBean.BodyBean.CustomBean customBean = new UmengCustomBean.BodyBean.CustomBean();
                    customBean.setHeader("unread");
                    customBean.setUnread_total(unreadTotalBean.getUnread_total());
                    EventBus.getDefault().post(new MessageEvent("customNotification", customBean));

                }

                @Override
                public void onError(int code, String msg) {


                }

            });
        }
    }

    /**
     * Fetches report reasons for the "film" target and caches them as JSON under "reportlistfilm",
     * which initData reads on later starts instead of asking again.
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

    private LinearLayout llMinePhoto;
    private ConstraintLayout consLive;

    @Override
    public void onSlideChanged(SlideMenuLayout slideMenuLayout, boolean isOpened, boolean isRightSlideOpen) {
        // Anchor-only rows are re-evaluated on every slide change, so a changed "is_anchor" value
        // shows up the next time the menu moves. The null checks cover calls made before
        // setSlideMenuData has run.
        if (SPUtils.getInstance().getString("is_anchor").equals("1")) {
            if (consLive != null && llMinePhoto != null) {
                consLive.setVisibility(View.VISIBLE);
                llMinePhoto.setVisibility(View.VISIBLE);
            }
        } else {
            if (consLive != null && llMinePhoto != null) {
                consLive.setVisibility(View.GONE);
                llMinePhoto.setVisibility(View.GONE);
            }
        }
        this.isRightSlideOpen = isRightSlideOpen;
        // The profile fragment is found by the fifth tab tag. It is null until that tab has been
        // shown once, and the cast assumes that tag always holds a MainMineFragment.
        MainMineFragment fragmentByTag = (MainMineFragment) getSupportFragmentManager().findFragmentByTag(TabDb.getTabsTxt()[4]);
        if (fragmentByTag != null && fragmentByTag.mViewPager != null) {
            fragmentByTag.mViewPager.setSlidinMenuState(isRightSlideOpen);
        }

        // App bar scrolling in the profile fragment is blocked while the right menu is open and
        // allowed again once it closes.
        if (fragmentByTag != null && fragmentByTag.mAppBarLayout != null) {
            fragmentByTag.banAppBarScroll(!isRightSlideOpen);
        }
    }

}
