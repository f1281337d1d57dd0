/*
 * Hosts a web page in an AgentWeb-based fragment and exposes a JavaScript object,
 * WebViewJavascriptBridge, through which the page reads the user profile and app version, opens
 * the recharge dialog, navigates through JsToJumpUtil, launches a WeChat mini program, or requests
 * a file upload. An upload request stores its ticket type and callback id, opens a picker, and
 * onActivityResult takes the first picked file. The file then goes through a token request and a
 * Qiniu upload, and the URL is returned to the page. Pull-to-refresh reloads the page, and an
 * EventBus subscription pays for a chosen recharge.
 */
package com.dallalio.live.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;
import com.star.baselibrary.util.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.ChortcutBean;
import com.dallalio.live.entity.response.QiniuTokenInfo;
import com.dallalio.live.entity.response.VersionBean;
import com.dallalio.live.entity.response.WxXiaoChengxu;
import com.dallalio.live.entity.response.bean.UploadFileBean;
import com.dallalio.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.PaymentHelper;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.SweetAlertDialog;
import com.dallalio.live.widget.WebLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JsbridgeWebFragment extends AgentWebFragment {

    /**
     * The uploadFile bridge call sets this field and callbackId, and the later token request and
     * upload callback read them. Only one pending upload is tracked, so a second request
     * overwrites the first one's values.
     */
    private String ticket_type;
    /***
     * 缓存回调ID
     */
    private String callbackId;
    private WebLayout mWebview;
    private SmartRefreshLayout refreshWebView;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;//充值弹窗
    private SweetAlertDialog sweetAlertDialog;
    private CompositeDisposable mDisposables;

    public static JsbridgeWebFragment getInstance(Bundle bundle) {
        JsbridgeWebFragment mSettings = new JsbridgeWebFragment();
        mSettings.setArguments(bundle);
        return mSettings;
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The builder calls getWebLayout, which assigns mWebview before initView and the
        // refresh-layout lookup below use it. The go call starts loading the URL.
        mAgentWeb = com.just.agentweb.AgentWeb.with(this)//
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebLayout(getWebLayout())
                .setSecurityType(com.just.agentweb.AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()//
                .ready()//
                .go(getUrl());


        // Replaces the whole default user-agent string, so pages see only "dsbrowser_android".
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");

        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);

        // The page calls the @JavascriptInterface methods as WebViewJavascriptBridge.name(...).
        // Android runs them on a WebView background thread, not the main thread.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, getActivity()));
        initView(view);
        refreshWebView = mWebview.getLayout();
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mAgentWeb.getUrlLoader().reload();
            }
        });
        // The guard prevents a second registration if the view is recreated, because EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /** 充值弹窗选好档位和支付方式后("chortcut")下单支付 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("chortcut".equals(event.flag)) {
            ChortcutBean bean = (ChortcutBean) event.object;
            // A pay mode of "alipay" maps to 1, and any other value maps to 2.
            new PaymentHelper(getActivity()).initPay(bean.getRecharge(), "alipay".equals(bean.getPayMode()) ? 1 : 2);
        }
    }

    @Override
    protected void loadComplete() {
        super.loadComplete();
        // Stops the pull-to-refresh spinner once the reloaded page has finished.
        refreshWebView.finishRefresh();
    }

    protected IWebLayout getWebLayout() {
        // Builds a new WebLayout on each call and keeps it in mWebview, which onViewCreated uses
        // to find the refresh layout.
        mWebview = new WebLayout(getActivity());
        return mWebview;
    }

    /**
     * 其他业务处理
     */
    public class AndroidInterface {

        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        /** 当前页面是否在服务器地址下；WebView 只能在主线程上读，桥的调用却在桥线程上 */
        private boolean isServerPage() {
            // The FutureTask reads the URL on the main thread. If the caller is already on the
            // main thread, the task runs inline, because posting it and then blocking in get()
            // would wait on the same thread forever.
            WebView webView = agent.getWebCreator().getWebView();
            FutureTask<String> url = new FutureTask<>(webView::getUrl);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                url.run();
            } else {
                new Handler(Looper.getMainLooper()).post(url);
            }
            try {
                return String.valueOf(url.get()).startsWith(ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST));
            } catch (InterruptedException | ExecutionException e) {
                // If the wait is interrupted or the read fails, the page is treated as a foreign
                // page.
                return false;
            }
        }

        @JavascriptInterface
        public String getUser() {
            // 用户资料只交给本站的页面，别处的页面得到空对象
            if (!isServerPage()) {
                return new JSONObject().toString();
            }
            String userId = SPUtils.getInstance().getString("user_id");//  用户id,string
            String nickName = SPUtils.getInstance().getString("nickname");//  用户nickname
            String avatar = SPUtils.getInstance().getString("avatar");//  用户avatar
            String gender = SPUtils.getInstance().getString("gender");//  性别
            String phone = SPUtils.getInstance().getString("phone");//  手机

            JSONObject mJSONObject = new JSONObject();
            try {
                mJSONObject.put("user_id", userId);
                mJSONObject.put("nickname", nickName);
                mJSONObject.put("avatar", avatar);
                mJSONObject.put("gender", gender);
                mJSONObject.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns a JSON string with the five preference values under user_id, nickname,
            // avatar, gender and phone.
            return mJSONObject.toString();
        }
//        vcode: 版本号,
//        version: 版本名称 如 '1.9.9'


        @JavascriptInterface
        public String getVersion() {
            // Returns JSON built from a VersionBean that holds the version code as a string and
            // the version name.
            return getVersion1(context);
        }

        @JavascriptInterface
        public void recharge() {
            // 弹窗在主线程上显示，桥的调用在桥线程上
            agent.getWebCreator().getWebView().post(() -> showRechargeDialog("0"));
        }

        @JavascriptInterface
        public void goTo(String jsonStringData) {
            try {
                JSONObject mJSONObject = new JSONObject(jsonStringData);
                String url = mJSONObject.optString("url");
                // Only the "url" field is used. It is passed with an empty title and no NEW_TASK
                // flag, using the context given when the bridge was built. Malformed JSON is
                // logged and ignored.
                JsToJumpUtil.getInstance().JsTo(url, context, "", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void uploadFile(String jsonStringData) {
            TLog.error("=============================>" + jsonStringData);
            // Gson returns null for an empty or "null" string, which skips the block. A type other
            // than "images" or "videos" stores the ids but opens no picker.
            UploadFileBean uploadFileBean = new Gson().fromJson(jsonStringData, UploadFileBean.class);

            if (uploadFileBean != null) {
                ticket_type = uploadFileBean.getTicket_type();
                callbackId = uploadFileBean.get_callbackId();
                if (uploadFileBean.getType().equals("images")) {
                    Intent intent1 = new Intent(getActivity(), ImagePickActivity.class);
                    intent1.putExtra("IsNeedCamera", true);
                    // One file at most, with a camera option. The result arrives in
                    // onActivityResult under this request code.
                    intent1.putExtra("MaxNumber", 1);
                    intent1.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent1, IMAGE_PICKER);
                } else if (uploadFileBean.getType().equals("videos")) {
                    Intent intent1 = new Intent(getActivity(), VideoPickActivity.class);
                    intent1.putExtra("IsNeedCamera", true);
                    intent1.putExtra("MaxNumber", 1);
                    intent1.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent1, VIDEO_PICKER);
                }
            }
        }

        @JavascriptInterface
        public void openWxAPP(String jsonStringData) {
            WxXiaoChengxu model = GsonUtils.getInsatance().jsonTobean(jsonStringData, WxXiaoChengxu.class);
            // The app id from AppConfig tells the WeChat SDK which app sends the request. The
            // mini-program id, page path and build type come from the page's JSON.
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = model.getUserName(); // 填小程序原始id
            req.path = model.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = model.getMiniProgramType();// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    /**
     * Static, so it needs no fragment instance. The code and name come from AppUtils, and the code
     * is converted to a string.
     */
    public static String getVersion1(Context context) {
        VersionBean versionBean = new VersionBean();
        versionBean.setVcode(AppUtils.getAppVersionCode() + "");
        versionBean.setVersion(AppUtils.getAppVersionName());
        return new Gson().toJson(versionBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing the pending token request stops its callbacks from reaching this destroyed
        // fragment.
        cancelCompositeDisposable();
    }

    /**
     * 显示充值弹窗
     */
    protected void showRechargeDialog(String isCallback) {
        // The dialog is created once and reused. The guard keeps an already added or showing
        // dialog from being shown again, which would throw when the same fragment is added twice.
        if (rechargeDialogFragment == null) rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible()
                && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(getActivity());
            rechargeDialogFragment
                    .show(getFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    protected static final int VIDEO_PICKER = 0x200;
    protected static final int IMAGE_PICKER = 0x100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_PICKER:
                // A cancelled picker does nothing here, so the page never receives
                // uploadFileCallback for that request.
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        uploadFile(new File(list.get(0).getPath()));
                    }
                }
                break;
            case VIDEO_PICKER:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                    if (list.size() > 0) {
                        uploadFile(new File(list.get(0).getPath()));
                    }
                }
                break;
        }

    }

    /**
     * Built once per fragment instance. Files over 1 MB upload in 512 KB chunks, so a 3 MB video
     * goes in 6 chunks and an 800 KB image goes in a single request.
     */
    Configuration config = ApiConfig.getInstance().getQiniuBuilder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时(秒)
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时(秒)
            .build();
    // 重用uploadManager
    UploadManager uploadManager = new UploadManager(config);

    private void uploadFile(File file2) {
        // The dialog cannot be cancelled, so it stays up until the token request fails or the
        // upload callback dismisses it.
        showDialog("文件上传中...", false);
        Map<String, Object> mStringObjectMap = new HashMap<>();
        mStringObjectMap.put("type", ticket_type);
        mStringObjectMap.put("filename", file2.getName());
        // The disposable is kept so that onDestroy can cancel an unfinished token request.
        AppApiService.getInstance().getQiniuToken(mStringObjectMap, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(final BaseResponse<QiniuTokenInfo> response) {
                if (response.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = response.getData();
                    String token = qiniuTokenInfo.getToken();
                    String url = qiniuTokenInfo.getUrl();
                    // The server returns the storage key, the token and the final file URL before
                    // the upload starts. That URL, not anything from the upload response, is what
                    // the page receives.
                    upLoadServer(file2, qiniuTokenInfo.getKey(), token, url);
                } else {
                    Toasty.info(getActivity(), "图片上传失败").show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissDialog();
                Toasty.info(getActivity(), "图片上传失败").show();
            }

        });
    }

    private void upLoadServer(File file2, String key, String token, String url) {
        // The callback first dismisses the dialog. On status 200 it sends the URL to the page; on
        // any other status it shows the upload error text as a toast.
        uploadManager.put(file2, key, token,
                (key1, info, response) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    dismissDialog();
                    if (info.statusCode == 200) {
                        JSONObject mJSONObject = new JSONObject();
                        try {
                            mJSONObject.put("fileUrl", url);
                            TLog.error("============>" + mJSONObject.toString());
                            // Calls the page's uploadFileCallback with two string arguments: the
                            // stored callbackId and JSON such as {"fileUrl":"<url>"}.
                            mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback", callbackId, mJSONObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toasty.info(getActivity(), info.error).show();
                    }
                }, null);
    }

    public SweetAlertDialog showDialog(String content, boolean isCancelable) {
        // Reuses the dialog while it exists. dismissDialog sets the field to null, so the next
        // call builds a fresh dialog.
        if (sweetAlertDialog == null) sweetAlertDialog = new SweetAlertDialog(getActivity());
        sweetAlertDialog.setTitleText(content);
        sweetAlertDialog.setCancelable(isCancelable);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    /**
     * 关闭加载框
     */
    public void dismissDialog() {
        // The field is cleared inside the try, so it is reset only after a successful dismiss. If
        // dismiss throws, the old dialog stays referenced.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    protected void addCompositeDisposable(Disposable disposable) {
        // Created lazily. After cancelCompositeDisposable sets the field to null, a later add
        // starts a new container.
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
