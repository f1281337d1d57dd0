/*
 * Sets up the app process. It initialises the utility library, the LoadSir page states, Umeng
 * analytics and push, and Bugly, and exposes itself through a static instance. The logged-in
 * user's profile lives in SPUtils: saveUserInfo writes it, quitLogin removes the same keys, and
 * getters read single fields back. An ActivityStack callback, registered during onCreate, fills
 * two lists: one for every live Activity, closed by exitApp, and one for pages grouped with
 * addActivity, closed by finishAllActivity. Both lists are pruned when each page is destroyed.
 */
package com.dallalio.live.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.callback.LottieLoadingCallback;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.push.umeng.UmengNotificationService;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化工具库、页面状态（LoadSir）、友盟统计与推送、Bugly，并保存当前登录用户。
 * 登录用户保存在 SPUtils 中，键名与其它页面读取的一致（user_id、nickname、avatar、phone ...）。
 */
public class MyApplication extends Application {

    /** Bugly 的 App ID（占位，发布时替换） */
    private static final String BUGLY_APP_ID = "<BUGLY_APP_ID>";

    /**
     * Set in onCreate; a static caller such as NetObserver gets null if it runs before the
     * application is created.
     */
    private static MyApplication instance;

    /** 友盟推送，UmengPushUtil 用它绑定/解绑别名 */
    public PushAgent mPushAgent;

    /** 录屏服务截下的最后一帧，直播间截屏时读取 */
    private Bitmap mScreenCaptureBitmap;

    /** 当前存活的 Activity，退出应用时全部关闭 */
    private final List<Activity> mActivities = new ArrayList<>();
    /** 一起打开、用完一起关闭的一组页面（如选音乐），addActivity 加入，finishAllActivity 关闭 */
    private final List<Activity> mAddedActivities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the code set up below can already reach getInstance.
        instance = this;
        // Initialises the utility library before SPUtils is used on the next line.
        Utils.init(this);
        // 本次打开应用还没走过隐私说明、权限和版本检查（首页出现时由 MainActivity 处理）
        SPUtils.getInstance().put("isOpenApp", true);
        // Registered before any Activity exists, so every page is added on creation and removed
        // from both lists on destruction.
        registerActivityLifecycleCallbacks(new ActivityStack());
        initLoadSir();
        initUmeng();
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
    }

    /**
     * 页面状态：默认显示加载中，另有空数据、网络错误、数据错误三种。
     */
    private void initLoadSir() {
        // Pages bound through LoadSir start in the loading state and stay there until they switch
        // to empty, error or data.
        LoadSir.beginBuilder()
                .addCallback(new LottieLoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .commit();
    }

    /**
     * 友盟统计 + 推送。AppKey、Secret 和渠道取自 manifest 的 meta-data。
     */
    private void initUmeng() {
        String channel = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        // preInit runs before init, and both get the same AppKey and channel from the manifest.
        UMConfigure.preInit(this, MetaDataUtils.getMetaDataInApp("UMENG_APPKEY"), channel);
        UMConfigure.init(this, MetaDataUtils.getMetaDataInApp("UMENG_APPKEY"), channel,
                UMConfigure.DEVICE_TYPE_PHONE, MetaDataUtils.getMetaDataInApp("UMENG_MESSAGE_SECRET"));

        // Stays null until initUmeng has run.
        mPushAgent = PushAgent.getInstance(this);
        // 推送消息交给 UmengNotificationService 处理
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        // Registration reports back asynchronously; the device token is only logged and not
        // stored, so nothing in this class can read it later.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.dTag("push.dev", "deviceToken=" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.eTag("push.dev", "register failed: " + s + " " + s1);
            }
        });
    }

    /**
     * 保存登录用户的资料。
     */
    public void saveUserInfo(User user) {
        // A null user writes nothing, so the data of an earlier login stays in place.
        if (user == null) {
            return;
        }
        SPUtils sp = SPUtils.getInstance();
        sp.put("user_id", user.getUser_id());
        sp.put("nickname", user.getNickname());
        sp.put("avatar", user.getAvatar());
        sp.put("avatar_cover", user.getCover());
        sp.put("gender", user.getGender());
        sp.put("sign", user.getSign());
        sp.put("birthday", user.getBirthday());
        sp.put("phone", user.getPhone());
        sp.put("is_anchor", user.getIs_anchor());
        // level is stored as a String, for example 5 becomes "5", so readers must fetch it with
        // getString.
        sp.put("level", user.getLevel() + "");
        sp.put("verified", user.getVerified());
        sp.put("bean", user.getBean());
        sp.put("millet", user.getMillet());
        sp.put("comment_push", user.getComment_push());
        sp.put("like_push", user.getLike_push());
        sp.put("follow_push", user.getFollow_push());
        sp.put("follow_new_push", user.getFollow_new_push());
        sp.put("follow_live_push", user.getFollow_live_push());
        sp.put("recommend_push", user.getRecommend_push());
        sp.put("msg_push", user.getMsg_push());
        sp.put("at_push", user.getAt_push());
        sp.put("download_switch", user.getDownload_switch());
    }

    /**
     * 退出登录：清除本地的用户资料。access_token 是启动时 initApp 发的设备会话凭证，保留。
     */
    public void quitLogin() {
        // Removes the same keys that saveUserInfo writes; a key added there but not here would
        // still be present after logout.
        SPUtils sp = SPUtils.getInstance();
        sp.remove("user_id");
        sp.remove("nickname");
        sp.remove("avatar");
        sp.remove("avatar_cover");
        sp.remove("gender");
        sp.remove("sign");
        sp.remove("birthday");
        sp.remove("phone");
        sp.remove("is_anchor");
        for (String key : new String[]{"level", "verified", "bean", "millet", "comment_push", "like_push", "follow_push",
                "follow_new_push", "follow_live_push", "recommend_push", "msg_push", "at_push", "download_switch"}) {
            sp.remove(key);
        }
    }

    /** 登录用户 id，未登录时为 "" */
    public String getUserId_2() {
        return SPUtils.getInstance().getString("user_id");
    }

    /** 登录用户昵称，未登录时为 "" */
    public String getUserName() {
        return SPUtils.getInstance().getString("nickname");
    }

    public String getAvatar() {
        return SPUtils.getInstance().getString("avatar");
    }

    public String getPhone() {
        return SPUtils.getInstance().getString("phone");
    }

    /**
     * Returns the reference exactly as last set, or null if none has been set.
     */
    public Bitmap getmScreenCaptureBitmap() {
        return mScreenCaptureBitmap;
    }

    public void setmScreenCaptureBitmap(Bitmap screenCaptureBitmap) {
        this.mScreenCaptureBitmap = screenCaptureBitmap;
    }

    /**
     * 加入一起关闭的那组页面。
     */
    public void addActivity(Activity activity) {
        // Adding the same Activity twice stores it twice; each onActivityDestroyed call removes
        // only one entry.
        mAddedActivities.add(activity);
    }

    /**
     * 关闭 addActivity 加入的页面（如选完音乐后关掉选音乐的页面，回到录制）。
     */
    public void finishAllActivity() {
        // Only asks the pages to finish; each entry leaves the list later, when its
        // onActivityDestroyed runs.
        finish(mAddedActivities);
    }

    /**
     * 退出应用：关闭所有打开的 Activity。
     */
    public void exitApp() {
        finish(mActivities);
    }

    /**
     * Loops over a copy, so removals by lifecycle callbacks cannot disturb the iteration; pages
     * that are already finishing are skipped, so finish is not called twice.
     */
    private static void finish(List<Activity> activities) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 记录存活的 Activity。
     */
    private class ActivityStack implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Adds every created Activity, so exitApp can reach all open pages.
            mActivities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing the page from both lists keeps the application from holding destroyed
            // Activities and from finishing them again.
            mActivities.remove(activity);
            mAddedActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
