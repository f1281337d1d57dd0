/*
 * Runs the launch screen. It keeps invite text from the clipboard and fetches start-up
 * configuration from the server, or offline from the last saved response. It copies that
 * configuration into AppConfig statics and SPUtils preferences, then shows a start image or video
 * with a countdown before opening the guide or main screen. Control runs onCreate, initView,
 * initApp, dealwithData, showImage, then skipPage. The string flag is shared by the countdown, the
 * skip button and the image click, so the timer does not navigate after the user has already left.
 * Rx subscriptions collect in one CompositeDisposable that onDestroy disposes.
 */
package com.dallalio.live.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.entity.response.InitAppResponse;
import com.dallalio.live.utils.FastClickUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.SharedPreUtil;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends UmengNotifyClickActivity {


    private ImageView mIvSplash;
    private TextView mSkipReal;
    /**
     * "0" while the splash still decides where to go. It becomes "1" once the user skips or opens
     * the start content, which stops the countdown from calling skipPage.
     */
    private String flag = "0";

    private String imei;
    private long timeStamp;
    private int version;
    private ImmersionBar mImmersionBar;
    //视频播放
    private TXVodPlayer mVodPlayer = null;
    private TXPhoneStateListener mPhoneListener = null;
    TXCloudVideoView videoSplash;
    /**
     * Seconds left, read from the server config and decremented once per timer tick.
     */
    int countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it closes at once instead of running the
        // start flow again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Drops a push payload left from an earlier launch; onMessage stores new ones under the
        // same key.
        SPUtils.getInstance().remove("body");
        // 剪贴板里好友分享的邀请口令（SloganDialog 复制的文案）留给 MainActivity 解析；同一段文字只取一次
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        CharSequence clipText = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        // An empty or missing clip leaves both keys unchanged, and slogan is only written here,
        // never cleared.
        if (!TextUtils.isEmpty(clipText) && !clipText.toString().equals(SPUtils.getInstance().getString("slogan_clip"))) {
            SPUtils.getInstance().put("slogan", clipText.toString());
            SPUtils.getInstance().put("slogan_clip", clipText.toString());
        }
        setContentView(R.layout.activity_splash);
        initImmersionBar();
        initView();
    }

    protected void initImmersionBar() {
        // Kept in a field so onDestroy can release it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent sees each visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //初始化组件
    protected void initView() {
        mIvSplash = findViewById(R.id.iv_splash);
        mSkipReal = findViewById(R.id.skip_real);
        videoSplash = findViewById(R.id.video_splash);
        // initApp can reach showImage, which uses mIvSplash and mSkipReal, so the views must be
        // found first.
        initApp();
    }

    /**
     * Reuses an existing player and listener when present. startListen registers for call-state
     * and activity lifecycle callbacks so playback pauses during calls. showImage calls this once
     * per entry that has a video, and each call targets the same player and view.
     */
    private void initVodPlayer(String videoSrc) {
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        mVodPlayer.setPlayerView(videoSplash);

        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this, mVodPlayer);
        }
        mPhoneListener.startListen();
        mVodPlayer.startPlay(videoSrc);
    }

    /**
     * An empty firstlaunch value marks the first run. That run opens GuideActivity and writes the
     * value, so later launches open MainActivity. Both paths stop the video first and finish the
     * splash.
     */
    private void skipPage() {

        String firstTime = SPUtils.getInstance().getString("firstlaunch");

        onStopVodPlayer();
        if (TextUtils.isEmpty(firstTime)) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            SPUtils.getInstance().put("firstlaunch", "false");
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Offline, it replays the cached initApp JSON saved by the last successful request: the data
     * member is parsed into InitAppResponse and passed to dealwithData. With no cache it only
     * shows a toast, and the splash stays open. Online, it signs a request and caches the response
     * on success.
     */
    void initApp() {
        if (!Util.checkNetwork(this)) {
            String initApp = SPUtils.getInstance().getString("initApp");
            if (!TextUtils.isEmpty(initApp)) {
                if (GsonUtils.getInsatance().checkIsObjSuccess(initApp, this)) {
                    try {
                        JSONObject jsonObject = new JSONObject(initApp);
                        String json = jsonObject.getString("data");
                        InitAppResponse body = new Gson().fromJson(json, InitAppResponse.class);
                        if (body != null) {
                            dealwithData(body);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {//如果Sp中也不存在
                String netstr = "世界上最遥远的距离就是你想进" + AppConfig.APP_PREFIX_NAME + ",却没网";
                Toasty.info(this, netstr).show();
            }
            return;
        }
        imei = DeviceUtils.getUniqueDeviceId();
        timeStamp = System.currentTimeMillis();
        version = AppUtils.getAppVersionCode();
        // Falls back to "common" when the UMENG_CHANNEL meta-data is missing or empty.
        String channelName = TextUtils.isEmpty(MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")) ? "common" : MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");

        Map<String, Object> map = new HashMap<>();
        // SHA-1 over the salt, device id, timestamp, "android_", version code and channel,
        // concatenated in that order. For version 12 and channel common, the text ends in
        // "android_12common". Only time and sign go into the request map.
        String sign = Util.getInsatance().getSha1("YOUR_SIGN_SALT" + imei + timeStamp + "android" + "_" + version + channelName);
        map.put("time", timeStamp);
        map.put("sign", sign);
        AppApiService.getInstance().initApp(map, new NetObserver<BaseResponse<InitAppResponse>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the request lets onDestroy cancel it before a callback reaches a
                // destroyed activity.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<InitAppResponse> response) {
                // The whole response is serialized, not just its data, which is why the offline
                // path reads the "data" member back out.
                String initApp = GsonUtils.getInsatance().beanToJson(response);
                InitAppResponse body = response.getData();
                if (body != null) {
                    // The cache is written only when data is non-null, so a response without data
                    // never replaces a good cache.
                    SPUtils.getInstance().put("initApp", initApp);
                    dealwithData(body);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only show a toast; no navigation happens, so the splash stays.
                Toasty.info(SplashActivity.this, msg).show();
            }
        });
    }

    /**
     * Copies start-up configuration into AppConfig statics for this process and into SPUtils for
     * later reads. h5_urls, app_base_info, phone_code and app_start are dereferenced without null
     * checks, so the response must contain them.
     */
    private void dealwithData(InitAppResponse body) {
        SPUtils.getInstance().put("access_token", body.getAccess_token());
        SharedPreUtil.getInsatance().setUpdateSoft(this, body.getLast_package());

        InitAppResponse.H5UrlsBean h5Urls = body.getH5_urls();
        AppConfig.ABOUT_US = h5Urls.getAbout();
        AppConfig.HELP = h5Urls.getHelp();
        AppConfig.MY_GRADE = h5Urls.getLevel();
        AppConfig.CREATIVE = h5Urls.getCreative();
        AppConfig.PUB_RULE = h5Urls.getPub_rule();
        AppConfig.REG_PROTOCOL = h5Urls.getReg_protocol();
        AppConfig.PRIVACY_PROTOCOL = h5Urls.getPrivacy_protocol();
        AppConfig.REC_PROTOCOL = h5Urls.getRec_protocol();
        AppConfig.CHARGE_REC_DURATION = body.getCharge_rec_duration();
        AppConfig.TELEPHONE = body.getApp_base_info().getContact_tel();

        AppConfig.PK_EXPLAIN = h5Urls.getPk_explain();
        AppConfig.PK_RECORD = h5Urls.getPk_record();
        AppConfig.MILLET_DESC = h5Urls.getMillet_desc();
        AppConfig.TASK_SETTING = h5Urls.getTask_setting();
        AppConfig.CHARM_DESC = h5Urls.getCharm_desc();
        AppConfig.MY_TASK = h5Urls.getTask_center();
        AppConfig.WATER_MARKER = body.getWater_marker();
        AppConfig.APP_PREFIX_NAME = body.getApp_base_info().getApp_prefix_name();
        AppConfig.APP_ACCOUNT_NAME = body.getApp_base_info().getApp_account_name();
        AppConfig.FLOW_DESC = h5Urls.getFlow_desc();

        SPUtils.getInstance().put("reg_protocol", h5Urls.getReg_protocol());
        SPUtils.getInstance().put("contact_tel", body.getApp_base_info().getContact_tel());
        SPUtils.getInstance().put("privacy_protocol", h5Urls.getPrivacy_protocol());
        SPUtils.getInstance().put("guard_desc", h5Urls.getGuard_desc());
        String hotkeywords = GsonUtils.getInsatance().beanToJson(body.getHot_keywords());
        SPUtils.getInstance().put("hot_keywords", hotkeywords);

        InitAppResponse.AppBaseInfoBean appBaseInfo = body.getApp_base_info();
        SPUtils.getInstance().put("app_recharge_unit", appBaseInfo.getApp_recharge_unit());
        SPUtils.getInstance().put("app_balance_unit", appBaseInfo.getApp_balance_unit());
        // Stored with toString, not as JSON like live_nav and tab_dict just below.
        SPUtils.getInstance().put("refreshTxt", body.getRefresh_text().toString());
        List<InitAppResponse.LiveNavBean> liveNavBeans = body.getLive_nav();
        SPUtils.getInstance().put("live_nav", GsonUtils.getInsatance().beanToJson(liveNavBeans));
        SPUtils.getInstance().put("tabDict", GsonUtils.getInsatance().beanToJson(body.getTab_dict()));
        InitAppResponse.AppStartBean appStartBean = body.getApp_start();

        InitAppResponse.PhoneCodeBean phoneCodeBean = body.getPhone_code();
        // For area "A" and code 86, this builds "A\t (+86)"; the same text is persisted under
        // countrytype below.
        AppConfig.COUNTRYTYPE = phoneCodeBean.getArea() + "\t (+" + phoneCodeBean.getCode() + ")";
        AppConfig.COUNTRYCODE = phoneCodeBean.getCode();

        SPUtils.getInstance().put("countrytype", phoneCodeBean.getArea() + "\t (+" + phoneCodeBean.getCode() + ")");
        SPUtils.getInstance().put("countrycode", phoneCodeBean.getCode());

        // These two values go to a separate "init" preference file, not the default one.
        SPUtils.getInstance("init").put("enable_video_reward", body.getEnable_video_reward());

        SPUtils.getInstance("init").put("license", body.getLicense());


        // Runs last, after all config is saved, because it may navigate away at once.
        showImage(appStartBean);
    }

    private void showImage(InitAppResponse.AppStartBean startBean) {

        // With no content entries, the else branch calls skipPage immediately.
        List<InitAppResponse.AppStartBean.ContentsBean> contentsBeans = startBean.getContents();
        if (contentsBeans != null && contentsBeans.size() > 0) {
            // Only the first entry's url becomes the click target. A click does nothing when that
            // url is empty; otherwise it stops playback, opens the url, sets flag and finishes.
            String jumpUrl = contentsBeans.get(0).getUrl();
            mIvSplash.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(jumpUrl)) {
                    onStopVodPlayer();
                    JsToJumpUtil.getInstance().JsTo(jumpUrl, this, "toMainActivity", false);
                    flag = "1";
                    finish();
                }
            });

            // Each entry either starts video playback or loads its image into mIvSplash. All
            // entries use the same views, so a later entry replaces an earlier one.
            for (InitAppResponse.AppStartBean.ContentsBean contentsBean : contentsBeans) {
                if (!TextUtils.isEmpty(contentsBean.getVideo())) {
                    initVodPlayer(contentsBean.getVideo());
                } else {
                    String imgUrl = contentsBean.getImage().getCommon();
                    GlideUtil.getInstance().loadUrlNoDefaultImg(this, imgUrl, mIvSplash);
                }
                mSkipReal.setVisibility(View.VISIBLE);
            }
            countdown = startBean.getConfig().getCountdown();
            // interval emits at once and then every second, and take(countdown + 1) limits it to
            // countdown + 1 ticks. With countdown 3, the ticks at 0, 1 and 2 seconds show 2s, 1s
            // and 0s, and the tick at 3 seconds calls skipPage if flag is still "0". With
            // countdown 0, the single first tick calls skipPage immediately.
            addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(countdown + 1)
                    .subscribe(aLong -> {
                        if (countdown > 0) {
                            countdown--;
                            mSkipReal.setText(TextUtils.concat(String.valueOf(countdown) + "s", getResources().getString(R.string.splash_ad_ignore)));
                        } else {
                            if (TextUtils.equals("0", flag)) {
                                skipPage();
                            }
                        }
                    }, Throwable::printStackTrace));

        } else {
            skipPage();
        }
        // Set in both branches. FastClickUtil drops rapid repeat taps so skipPage does not run
        // twice.
        mSkipReal.setOnClickListener(I -> {
            if (!FastClickUtil.isFastClick()) {
                skipPage();
                // Setting flag stops any remaining countdown tick from calling skipPage again.
                flag = "1";
            }
        });
    }

    /**
     * 获取通知栏推送消息
     */
    @Override
    public void onMessage(Intent intent) {
        // Saves the notification's body extra under "body" for later screens. A null intent stores
        // an empty string instead.
        super.onMessage(intent);
        if (intent != null && !TextUtils.isEmpty("body")) {
            String body = intent.getStringExtra("body");
            LogUtils.eTag(body);
            SPUtils.getInstance().put("body", body);
        } else {
            SPUtils.getInstance().put("body", "");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here, matching the init in initImmersionBar.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Playback is stopped and subscriptions disposed, ending the countdown and any pending
        // init request.
        onStopVodPlayer();
        cancelCompositeDisposable();
    }

    @Override
    public void onBackPressed() {
        // Stops playback before the default handling finishes the activity.
        onStopVodPlayer();
        super.onBackPressed();
    }

    /**
     * Pauses the player while a call rings or is active, and resumes it when the call state
     * returns to idle. It holds the player through a WeakReference and uses the application
     * context for system services. While registered, activityCount counts resumes minus stops
     * across every activity in the app.
     */
    private class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;
        int activityCount;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            this.mPlayer = new WeakReference<>(player);
            mContext = context.getApplicationContext();

        }

        public void startListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);

            MyApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_NONE);

            MyApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resumes only while activityCount is zero or more; a ringing or active call
                    // pauses unconditionally.
                    if (player != null && activityCount >= 0) {
                        player.resume();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            //resume状态超过1--切入前台
            activityCount++;

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            //stop状态超过0--切入后台
            activityCount--;

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        boolean isInBackground() {
            // True when stops have outnumbered resumes since registration.
            return activityCount < 0;
        }
    }

    /**
     * Each part is nulled after release, so later calls from skipPage, onBackPressed or onDestroy
     * skip what is already gone.
     */
    private void onStopVodPlayer() {
        if (null != mVodPlayer) {
            mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
            mVodPlayer = null;
        }
        if (videoSplash != null) {
            videoSplash.onDestroy();
            videoSplash = null;
        }
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
            mPhoneListener = null;
        }
    }

    /**
     * Created lazily by addCompositeDisposable; null until the first subscription.
     */
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            // A disposed CompositeDisposable disposes anything added later, so nulling it makes
            // the next add create a fresh container.
            mDisposables = null;
        }
    }


}
