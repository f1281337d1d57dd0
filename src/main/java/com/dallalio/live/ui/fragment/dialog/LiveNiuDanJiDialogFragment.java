/*
 * Shows a bottom-anchored dialog hosting a web page, loaded from the "niudanjiurl" argument into a
 * CornersWebView. The view's height is the screen width divided by the "view_height" ratio. The
 * page talks back through a "WebViewJavascriptBridge" object: recharge swaps this dialog for
 * ShortcutRechargeDialogFragment, and goTo with an "aomy" scheme and "/gift" path reports
 * "openGift" to singleCallback. Bridge methods are not called on the main thread, so they post
 * their UI work to the WebView. onDestroy destroys the WebView and unbinds the views.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.SingleCallback;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.view.CornersWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNiuDanJiDialogFragment extends BaseDialogFragment {

    /**
     * Ratio as a string, parsed in onCreateDialog; empty or missing means "0.8".
     */
    private String viewHeight;
    private String mUrl;


    @BindView(R.id.wvview)
    CornersWebView mWebView;
    ValueAnimator objectAnimator;


    @BindView(R.id.container_framelayout01)
    LinearLayout mContainser;
    /**
     * Optional; if unset when the page requests the gift path, the event is dropped but the dialog
     * still dismisses.
     */
    private SingleCallback<String, String> singleCallback;
    Unbinder unbinder;

    public void setSingleCallback(SingleCallback<String, String> singleCallback){
        this.singleCallback = singleCallback;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        if (getArguments() != null) {
            mUrl = getArguments().getString("niudanjiurl");
            viewHeight = getArguments().getString("view_height");
        }
        if (TextUtils.isEmpty(viewHeight)){
            viewHeight = "0.8";
        }
        // Float.valueOf throws NumberFormatException if the argument is not numeric.
        float mscrennHeight = Float.valueOf(viewHeight);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_liveniudanji, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);//设置窗口弹出动画
        // A fully transparent window background leaves only the content view's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity combined with BottomToTopAnim makes the dialog rise from the screen's
        // lower edge.
        wl.gravity= Gravity.BOTTOM;
        window.setAttributes(wl);
        /**
         * 设置内容显示的View的高
         */
        int height = (int) (DimensUtil.getInsatance().getwidthPixels(getActivity())/mscrennHeight);
        // Width is the full screen width; e.g. width 1080 px with ratio 0.8 gives a height of 1350
        // px, while ratio 2 gives 540 px, with the int cast truncating fractions.
        int width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        // The cast requires the web view's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        mWebView.setLayoutParams(layoutParams);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);

        initView();
        return dialog;
    }

    private void initView() {

        final WebSettings settings = mWebView.getSettings();
        // LOAD_NO_CACHE makes every load fetch the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Replaces the whole user agent with a fixed string that the page can check for.
        settings.setUserAgentString("dsbrowser_android");
        //设置js可以开启window.open新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Registered before loadUrl so the bridge object exists when the page's scripts first run.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "WebViewJavascriptBridge");
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new WebChromeClient());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page stops with the dialog: no more scripts or bridge calls.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public class AndroidtoJs {
        /**
         * Kept across recharge calls so repeated calls reuse one instance instead of stacking
         * dialogs.
         */
        private ShortcutRechargeDialogFragment rechargeDialogFragment;

        @JavascriptInterface
        public void recharge() {
            // The dialogs are shown and closed on the main thread.
            mWebView.post(() -> {
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                // If the instance is already added, visible or being removed, nothing happens and
                // this dialog stays open.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle args = new Bundle();
                    args.putString("isCallback", "0");
                    rechargeDialogFragment.setArguments(args);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.show(getActivity().getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                    // Dismissed after the recharge dialog is shown, so the two are not open
                    // together.
                    dismiss();
                }
            });
        }

        @JavascriptInterface
        public void goTo(String jsonData) {
            org.json.JSONObject jsonObject;
            try {
                LogUtils.eTag("DevLog", "goto:" + jsonData);

                jsonObject = new org.json.JSONObject(jsonData);
                // optString yields "" when "url" is missing; that parses to a null scheme, which
                // fails the check below.
                String url = jsonObject.optString("url");
                Uri backUri = Uri.parse(url);
                String scheme = backUri.getScheme();
                String host = backUri.getAuthority();
                String path = backUri.getPath();
                // Both the scheme and the path must match; any other URL is ignored.
                if (TextUtils.equals(scheme, "aomy") && TextUtils.equals(path, "/gift")){
                    mWebView.post(() -> {
                        if (singleCallback != null){
                            singleCallback.onSingleCallback("openGift","");
                        }
                        dismiss();
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
