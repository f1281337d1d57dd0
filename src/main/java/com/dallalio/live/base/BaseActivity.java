/*
 * Base screen for the app's activities. onCreate runs a fixed sequence of setup hooks that
 * subclasses override, and onDestroy releases what that setup and the helpers acquired. The
 * helpers share per-activity state: one reused progress dialog, one tracked notice dialog, one SMS
 * countdown timer and one lazily created CompositeDisposable. That CompositeDisposable collects
 * the subscriptions of the location, SMS and upload requests. Location writes latitude and
 * longitude into AppConfig at once, and province, city and district later from a background
 * reverse geocode. Uploads are a two-step chain: fetch an upload token from the server, then send
 * the file or bytes to Qiniu with it.
 */
package com.dallalio.live.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.callback.LottieLoadingCallback;
import com.dallalio.live.entity.response.BindPhoneResponse;
import com.dallalio.live.entity.response.QiniuTokenInfo;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类。
 * onCreate 顺序：注册 EventBus（实现 IEventBus 时）→ setContentView(getInflaterLayout()) → ButterKnife 绑定
 * → 布局里有 R.id.toolbar 时设为 ActionBar → initImmersionBar() → LoadSir（isInitLoadService() 为 true 时）
 * → initView() → initListener() → initData()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 定位权限的请求码，和 PermissionsDispatcher 生成的小整数错开 */
    private static final int REQUEST_CODE_LOCATION = 0x1001;

    /**
     * Set to this at the very start of onCreate; anonymous network callbacks use it as the Context
     * for observers and toasts.
     */
    protected BaseActivity mthis;
    /**
     * Assigned only in initImmersionBar, so it stays null when isImmersionBarEnabled() returns
     * false; onDestroy checks for that.
     */
    protected ImmersionBar mImmersionBar;
    /** 页面状态（加载中/空/错误），只有 isInitLoadService() 返回 true 时才有 */
    protected LoadService loadService;

    /**
     * Created right after setContentView and released last in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Created on the first addCompositeDisposable call, then disposed and cleared in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * A single ProgressDialog reused by every showDialog call.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * The notice dialog currently tracked; replaced by each ShowCommonDialog call and set to null
     * by dismissCommonDialog.
     */
    private CommonDialog mCommonDialog;
    /**
     * Countdown for the SMS code button; a new send cancels the old one, and onDestroy cancels it
     * too.
     */
    private CountDownTimer mSmsTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mthis = this;
        // Extras are read before the layout is inflated, so parseInt can set fields that
        // getInflaterLayout or initView depend on; with no extras parseInt is skipped.
        if (getIntent().getExtras() != null) {
            parseInt(getIntent().getExtras());
        }
        if (isSetFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The isRegistered check avoids a second register call for the same object, which EventBus
        // rejects with an exception.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(getInflaterLayout());
        // Binding looks views up in the content, so it must follow setContentView.
        mUnbinder = ButterKnife.bind(this);
        // findViewById returns null when the layout has no R.id.toolbar, and the instanceof test
        // then fails, so layouts without a toolbar need nothing special.
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // LoadSir is registered after the content exists, because layoutLoadService may look a
        // view up by id as BaseListActivity does. It is also registered before initView, so
        // initView and initData can already use loadService.
        if (isInitLoadService()) {
            initLoadService();
        }
        initView();
        initListener();
        initData();
    }

    /** 读启动时带来的参数（有参数时才调用），在布局之前 */
    protected void parseInt(Bundle bundle) {
    }

    /** 页面布局 */
    protected abstract int getInflaterLayout();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** 请求数据；LoadSir 的错误页点击重试时也会调用 */
    protected void loadData() {
    }

    /** 是否启用沉浸式状态栏 */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /** 是否全屏（隐藏状态栏），直播间返回 true */
    public boolean isSetFullScreen() {
        return false;
    }

    /** 子类先调用 super，再在 mImmersionBar 上继续设置 */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /** 是否使用 LoadSir 页面状态 */
    protected boolean isInitLoadService() {
        return false;
    }

    /** LoadSir 覆盖的视图，默认整个页面 */
    protected View layoutLoadService() {
        // Returning null makes initLoadService register the activity itself, so the state pages
        // cover the whole content.
        return null;
    }

    private void initLoadService() {
        View target = layoutLoadService();
        // The listener reads loadService, which this same statement assigns; a reload click can
        // only come after registration has returned.
        loadService = LoadSir.getDefault().register(target == null ? this : target, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry first switches to the Lottie loading page, then calls loadData; in
                // BaseListActivity the list observer later switches to success, empty or error.
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            }
        });
    }

    /**
     * 布局里的 Toolbar（R.id.toolbar）带返回键，标题写在 R.id.title_txt。
     */
    protected void setUpBackToolbar(String title) {
        // Both views are optional: a missing title view leaves the title unset, and a missing
        // toolbar gets no back listener.
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.title_txt);
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        // The action bar exists only if onCreate found a Toolbar and installed it; its own title
        // is hidden so that only title_txt shows text.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button closes this activity rather than navigating to a parent
                    // screen.
                    finish();
                }
            });
        }
    }

    /** 侧滑返回开关。本基类没有侧滑返回手势，子类调用它只为关闭侧滑，所以这里无事可做 */
    public void setSwipeBackEnable(boolean enable) {
    }

    /** 当前登录用户 id，未登录时为 "" */
    public String getUserID() {
        return MyApplication.getInstance().getUserId_2();
    }

    /** 未登录时去登录页；返回是否已登录 */
    protected boolean checkLogin() {
        // TextUtils.isEmpty treats both null and "" as logged out, which opens LoginActivity and
        // returns false so the caller can stop.
        if (TextUtils.isEmpty(getUserID())) {
            gotoActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    protected void gotoActivity(Class<?> clz) {
        // The short forms delegate to the three-argument version with no extras; this one also
        // keeps the current screen open.
        gotoActivity(clz, false, null);
    }

    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The new activity is started before finish, so the current one closes only after the
        // start request has been made.
        if (isCloseCurrentActivity) {
            finish();
        }
    }

    /** 带请求码启动，结果回到 onActivityResult */
    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        if (isCloseCurrentActivity) {
            finish();
        }
    }

    /** 显示加载框 */
    public void showDialog(String content, boolean isCancelable) {
        // The dialog is built once and reused. Message and cancelability are updated on every
        // call, even when the dialog is already visible, so a second call only changes the text.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(content);
        mLoadingDialog.setCancelable(isCancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /** 关闭加载框 */
    public void dismissDialog() {
        // Does nothing when showDialog was never called or the dialog is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 提示框：显示一段文字和一个确定按钮（不可取消），点确定先关闭提示框再回调 listener。
     */
    public void ShowCommonDialog(Context context, String message, View.OnClickListener listener) {
        // Any previous notice dialog is closed first, so mCommonDialog always refers to the latest
        // one and onDestroy can close it.
        dismissCommonDialog();
        // The dialog is built on the passed context, which need not be this activity.
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setCancelable(false);
        dialog.setPositiveButton(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        // Hiding the cancel button, together with setCancelable(false), leaves the confirm button
        // as the way to close the dialog.
        dialog.mTxtCancel.setVisibility(View.GONE);
        dialog.mTvTips.setText(message);
        mCommonDialog = dialog;
        dialog.show();
    }

    /** 关闭 ShowCommonDialog 显示的提示框 */
    public void dismissCommonDialog() {
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a finished dialog is
        // not kept.
        mCommonDialog = null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** MyHandler 收到的消息交给这里处理 */
    protected void handleMessage(Message msg) {
    }

    /**
     * 持有 Activity 弱引用的 Handler，把消息转给 Activity 的 handleMessage；Activity 已回收或正在关闭时丢弃消息。
     */
    public static class MyHandler<T extends BaseActivity> extends Handler {
        /**
         * The class is static and holds the activity only weakly, so queued messages do not keep a
         * destroyed activity in memory.
         */
        private final WeakReference<T> mActivity;

        public MyHandler(T activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            T activity = mActivity.get();
            // Messages that arrive after the activity was collected, or while it is finishing, are
            // dropped instead of reaching its views.
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * 定位：没有定位权限时先申请，有权限后取最近一次位置，写入 AppConfig 的经纬度和省、市、区。
     */
    public void requestLocation() {
        // Either the fine or the coarse permission is enough to try a lookup. If neither is held,
        // both are requested and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to super and to subclass overrides. One granted entry is
        // enough to start a single lookup; an empty result array, as when the request is
        // interrupted, does nothing.
        if (requestCode == REQUEST_CODE_LOCATION) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    locate();
                    return;
                }
            }
        }
    }

    private void locate() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without a location service nothing is updated, and AppConfig keeps its previous values.
        if (locationManager == null) {
            return;
        }
        Location location = null;
        try {
            // Only enabled providers are checked, and the most recent fix wins. For example, a
            // network fix with time 2000 replaces a GPS fix with time 1000.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // getLastKnownLocation throws this when the app lacks permission for a provider; the
            // whole lookup then stops with nothing written.
            return;
        }
        // If no provider has a cached fix, AppConfig is left as it was; this method never requests
        // a fresh fix.
        if (location == null) {
            return;
        }
        // Coordinates are stored right away, before the address lookup, so they are set even if
        // geocoding fails later.
        AppConfig.lat = location.getLatitude();
        AppConfig.lng = location.getLongitude();
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        // 反查地址要联网，放到 io 线程
        addCompositeDisposable(Observable.fromCallable(() -> {
            // Locale.CHINA asks for Chinese place names; at most one result is requested, and that
            // one is used.
            List<Address> addresses = new Geocoder(getApplicationContext(), Locale.CHINA).getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                // Throwing sends the empty result to the error consumer, which only prints the
                // stack trace and leaves province, city and district unchanged.
                throw new IllegalStateException("no address");
            }
            return addresses.get(0);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address -> {
                    // Province is reset to "" when missing, but city and district keep their
                    // previous values when missing, so they may come from an earlier lookup.
                    AppConfig.province = address.getAdminArea() == null ? "" : address.getAdminArea();
                    if (address.getLocality() != null) {
                        AppConfig.city = address.getLocality();
                    }
                    if (address.getSubLocality() != null) {
                        AppConfig.district = address.getSubLocality();
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * 发送短信验证码（Common.sendSmsCode，scene 为用途）。发送成功后 button 按服务端给的秒数倒计时，其间不能再点
     */
    protected void sendSmsCode(String phone, String scene, TextView button) {
        // An empty or null phone number shows a hint and sends no request.
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(this, "请输入手机号").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The country code comes from AppConfig.COUNTRYCODE, not from the caller.
        map.put("phone_code", AppConfig.COUNTRYCODE);
        map.put("scene", scene);
        AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription lets onDestroy cancel the request if the screen
                // closes first.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                Toasty.info(mthis, "验证码已发送").show();
                button.setEnabled(false);
                // A countdown still running from an earlier send is cancelled, so two timers never
                // write to the button at once.
                if (mSmsTimer != null) mSmsTimer.cancel();
                // The server's limit is in seconds. For example, a limit of 60 gives a 60000 ms
                // timer that ticks every 1000 ms.
                mSmsTimer = new CountDownTimer(response.getData().getLimit() * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Adding 999 rounds up to whole seconds: 1500 ms left shows "2 s" and 1 ms
                        // left shows "1 s", so the button never reads "0 s" before onFinish
                        // restores its text.
                        button.setText((millisUntilFinished + 999) / 1000 + " s");
                    }

                    @Override
                    public void onFinish() {
                        button.setText(R.string.get_validate_code);
                        button.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onError(int code, String msg) {
                // The server's message is shown as is, and the button stays enabled for another
                // try.
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /** 传到七牛后拿到的地址 */
    protected interface UploadListener {
        /**
         * Called with the URL that came with the token, and only after an upload with status 200.
         */
        void onUploaded(String url);
    }

    /**
     * 传一个 File 或 byte[] 到七牛：先按 type 取上传凭证（Common.getQiniuToken），传完把地址交给 listener；
     * 取凭证或上传失败时关掉进度框并提示（上传失败时提示 failure）
     */
    protected void uploadToQiniu(String type, String filename, Object data, String failure, UploadListener listener) {
        // type and filename go to the server with the token request; the returned token data
        // supplies the storage key, the upload token and the final URL.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("filename", filename);
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                QiniuTokenInfo token = response.getData();
                // The final URL comes from the token response, not from the upload result. On
                // success the progress dialog is not closed here, so the listener must close it if
                // one was shown.
                UpCompletionHandler done = (key, info, res) -> {
                    if (info.statusCode == 200) {
                        listener.onUploaded(token.getUrl());
                    } else {
                        // Any status other than 200 reuses this observer's onError with the
                        // caller's failure text, so a failed upload ends the same way as a failed
                        // token request.
                        onError(info.statusCode, failure);
                    }
                };
                // A new UploadManager is built for each upload from the shared Qiniu configuration
                // in ApiConfig.
                UploadManager manager = new UploadManager(ApiConfig.getInstance().getQiniuBuilder().build());
                // Anything that is not a File is cast to byte[], so passing any other type throws
                // a ClassCastException.
                if (data instanceof File) {
                    manager.put((File) data, token.getKey(), token.getToken(), done, null);
                } else {
                    manager.put((byte[]) data, token.getKey(), token.getToken(), done, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /** 网络请求的订阅，页面销毁时统一取消 */
    protected void addCompositeDisposable(Disposable disposable) {
        // Created lazily, so screens that make no requests never allocate one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs, the timer and the subscriptions are released before the view binding, which is
        // cleared at the very end.
        dismissDialog();
        dismissCommonDialog();
        if (mSmsTimer != null) {
            mSmsTimer.cancel();
            mSmsTimer = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        // The check uses isRegistered rather than IEventBus, so any registration of this activity
        // is undone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
