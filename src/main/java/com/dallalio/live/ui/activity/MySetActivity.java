/*
 * Runs the settings screen, where every row's click is routed through one onClick switch keyed by
 * view id. Each row either opens another screen, sends a logout request, wipes local caches or
 * starts a version check. On Android 6.0 and later, the version check first secures external
 * storage permission, either directly or through the permission callback, and only then asks the
 * server for the latest package. One UpdateDialog is kept in a field so later checks reuse it and
 * onDestroy can release it. Subscriptions from both network calls are handed to the base
 * activity's composite disposable.
 */
package com.dallalio.live.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.dialog.UpdateDialog;
import com.dallalio.live.entity.response.AppUpdateBean;
import com.dallalio.live.push.umeng.UmengPushUtil;
import com.dallalio.live.utils.DataCleanManager;
import com.dallalio.live.utils.GlideCacheUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Implements OnClickListener itself, so each row registered in initListener shares the single
 * onClick switch below.
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_loginout)
    TextView btnLoginout;
    @BindView(R.id.iv_arrow_personal_data)
    ImageView ivArrowPersonalData;
    @BindView(R.id.iv_arrow_safe)
    ImageView ivArrowSafe;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.rn_video_manager)
    RelativeLayout rnVideoManager;
    @BindView(R.id.rv_about_us)
    RelativeLayout rvAboutUs;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_check_new)
    RelativeLayout rvCheckNew;
    @BindView(R.id.rv_clear_cache)
    RelativeLayout rvClearCache;
    @BindView(R.id.rv_feedBack)
    RelativeLayout rvFeedBack;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_notify_manager)
    RelativeLayout rvNotifyManager;
    @BindView(R.id.rv_personal_data)
    RelativeLayout rvPersonalData;
    @BindView(R.id.rv_safe)
    RelativeLayout rvSafe;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.update_arrow)
    ImageView updateArrow;
    @BindView(R.id.version_code)
    TextView version_code;
    private int downCount = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the immersive title bar and colours the status bar to match the
        // page background with light icons. It also sets a black navigation bar.
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.setting));
        // Shows the image cache size as formatted by GlideCacheUtil. It is measured only here,
        // when the view is set up, and the clear-cache row overwrites the label later.
        tvClearCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        // The shown version is a fixed string, while checkedVersion compares against a separate
        // integer literal, so the two have to be kept in step by hand.
        version_code.setText("V 2.2.0");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Eleven views get this listener, one per case in onClick; a view added to the switch also
        // needs a line here.
        btnLoginout.setOnClickListener(this);
        rvPersonalData.setOnClickListener(this);
        rvSafe.setOnClickListener(this);
        rvNotifyManager.setOnClickListener(this);
        rvAboutUs.setOnClickListener(this);
        rvClearCache.setOnClickListener(this);
        rvCheckNew.setOnClickListener(this);
        rnVideoManager.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rvFeedBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myset;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_loginout://退出当前账号
                // The local session is torn down only in onSuccess. Because onError is empty, a
                // failed request leaves the user logged in on this screen with no feedback.
                AppApiService.getInstance().logout(null, new NetObserver<BaseResponse>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Runs only after the server accepts the logout. It removes the push
                        // alias, clears the application-wide login state and leaves the Sobot chat
                        // before closing this screen.
                        UmengPushUtil.getInstance().deleteAlias();
                        MyApplication.getInstance().quitLogin();
                        SobotApi.exitSobotChat(mthis);
                        finish();
                    }
                });
                break;
            case R.id.rv_personal_data://个人信息
                gotoActivity(PersonalInfoActivity.class);
                break;
            case R.id.rv_safe://账户安全
                gotoActivity(AccountSafeActivity.class);
                break;
            case R.id.rv_notify_manager://通知管理
                gotoActivity(NotifyManagerActivity.class);
                break;
            case R.id.rv_about_us://关于我们
                JsToJumpUtil.getInstance().JsTo(AppConfig.ABOUT_US, this, "", false);
                break;
            case R.id.rv_clear_cache://清理缓存
                // Clears the internal cache, external cache and files directories, then Glide's
                // disk and memory caches, and finally the gift_info preference entry.
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanExternalCache(this);
                DataCleanManager.cleanFiles(this);
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                GlideCacheUtil.getInstance().clearImageMemoryCache(this);
                SPUtils.getInstance().remove("gift_info");
                // The label is set to a literal zero instead of being remeasured with
                // getCacheSize, so it reads 0.0MB even if something is cached right afterwards.
                tvClearCache.setText("0.0MB");
                Toasty.info(this, "清理完成").show();
                break;
            case R.id.rn_video_manager://视频管理
                gotoActivity(VideoManagerActivity.class);
                break;
            case R.id.rv_check_new://检查新版本
                checkAndUpdate();
                break;
            case R.id.rv_black_menu://我的黑名单
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rv_manage_menu://直播间管理
                gotoActivity(LiveManagerActivity.class);
                break;
            case R.id.rv_feedBack://反馈与建议
                gotoActivity(FeedBackActivity.class);
                break;
        }
    }


    /**
     * Below API 23 there are no runtime permissions, so the check runs at once. From API 23 up, a
     * granted write permission leads straight to checkedVersion. If
     * shouldShowRequestPermissionRationale is true, which happens after an earlier denial, only a
     * toast pointing to system settings is shown and nothing is requested. Otherwise both storage
     * permissions are requested, and the check resumes in onRequestPermissionsResult.
     */
    private void checkAndUpdate() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkedVersion();
        } else {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                checkedVersion();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toasty.info(this, "请到设置-应用管理中开启此应用的读写权限").show();
                } else {
                    // Request code 8 must match the check in onRequestPermissionsResult. WRITE is
                    // placed first because that callback reads only grantResults[0].
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 8);
                }
            }
        }
    }


    /**
     * Sends an empty parameter map and ends in either the update dialog or an up-to-date toast.
     * onError does nothing, so a failed request gives no feedback.
     */
    private void checkedVersion() {
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onSuccess(AppUpdateBean appUpdateBean) {

                // A response without a data object is treated the same as having no newer version.
                AppUpdateBean.AppUpdate bean = appUpdateBean.getData();
                if (bean != null) {
                    // 220 is the version code of this build
                    if (220 < Integer.valueOf(bean.getCode())) {
                        // The dialog is built on the first newer result and reused on later checks
                        // instead of being rebuilt.
                        if (mDialog == null) {
                            mDialog = new UpdateDialog(MySetActivity.this, bean);
                        }
                        mDialog.show();
                    } else {
                        Toasty.info(MySetActivity.this, "当前已经是最新版了").show();
                    }
                } else {
                    Toasty.info(MySetActivity.this, "当前已经是最新版了").show();
                }

            }

        });

    }

    /**
     * Stays null until a check finds a newer version, and stays set from then on for the
     * activity's lifetime.
     */
    private UpdateDialog mDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only for this screen's request code and only when the first result, the write
        // permission, was granted. A denial or an empty result array ends here.
        if (requestCode == 8 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkedVersion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if an update was offered at some point; its own destroy method
        // does its cleanup when the activity goes away.
        if (mDialog != null) {
            mDialog.destroy();
        }
    }


}
