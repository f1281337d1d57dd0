/*
 * Shows a bottom dialog whose content depends on the integer "action_type" argument. Types 1 and 2
 * load a web page into one of two WebViews, 3 and 5 show the same panel with differently labelled
 * send buttons, and 4 shows a list filled by a network request. onCreateDialog inflates and binds
 * the layout and sizes the window, then calls initView, which reads the arguments and makes one
 * section visible; getpkfriendlist fills the adapter that initView creates. The back icon
 * dismisses the dialog, the send button reports a fixed string to the listener given through
 * setListener, and onDestroyView releases the bindings.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.bean.CreateRoomBean;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.ui.adapter.MyPKFriendAdapter;
import com.dallalio.live.utils.DimensUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SetPK_SecDialogFragment extends BaseDialogFragment {
    private AppConfig instance;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ruleinfo)
    LinearLayout llRuleinfo;
    @BindView(R.id.ll_pkrecord)
    LinearLayout llPkrecord;
    @BindView(R.id.ll_pk_allpeople)
    RelativeLayout llPkAllpeople;
    @BindView(R.id.ll_pk_friedn)
    LinearLayout llPkFriedn;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.webView_ruleinfo)
    WebView webViewRuleinfo;
    @BindView(R.id.webView_pkrecord)
    WebView webViewPkrecord;
    @BindView(R.id.pkfriendlist)
    RecyclerView pkfriendlist;
    Unbinder unbinder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    //屏幕高度
    int screen_height = 0;
    int screen_width = 0;
    private String pk_type = "";
    /**
     * Created in onCreateDialog as a float animator from 0 to 1000 and cancelled in onDestroyView,
     * so that method expects onCreateDialog to have run first.
     */
    ValueAnimator objectAnimator;

    /**
     * Must be set before the send button is pressed; while it is null, the send button does
     * nothing.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    private DialogListener listener;
    /**
     * Parcelable read from the "pkConf" argument; its title heads types 3, 4 and 5, and its
     * description fills tvText01 for any type when present.
     */
    private CreateRoomBean.PkConf pkConf;
    /**
     * Created only for action_type 4, and getpkfriendlist adds rows to it, so that request must
     * not start before initView has built it.
     */
    private MyPKFriendAdapter myPKFriendAdapter;

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {

        // Inflated without a parent because the dialog takes the root through setContentView
        // below.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_secpk, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        // Binding comes before initView so every @BindView field is set when initView uses it; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The division happens first in integer math: a 1920-pixel screen gives 1920 / 7 = 274,
        // then 274 * 5 = 1370 pixels, just under the exact 1371.4.
        wl.height = screen_height / 7 * 5;

        window.setAttributes(wl);
        // This call comes last, so AnimationRightFade replaces the BottomToTopAnim set earlier and
        // is the animation in effect.
        dialog.getWindow().setWindowAnimations(R.style.AnimationRightFade);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000.0f);

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        instance = AppConfig.getAppConfig();
        // getInt returns 0 when the key is absent; 0 matches no branch, so only the description
        // step at the end runs.
        int action_type = getArguments().getInt("action_type");
        // Types 3, 4 and 5 call pkConf.getTitle() directly and therefore need this argument to be
        // non-null; the final description step checks for null itself.
        pkConf = getArguments().getParcelable("pkConf");
        if (action_type == 1) {


            llRuleinfo.setVisibility(View.VISIBLE);
            tvTitle.setText("公告");
            webViewRuleinfo.setVerticalScrollBarEnabled(true);
            webViewRuleinfo.setHorizontalScrollBarEnabled(false);
            webViewRuleinfo.getSettings().setSupportZoom(true);
            webViewRuleinfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewRuleinfo.getSettings().setBuiltInZoomControls(false);
            webViewRuleinfo.getSettings().setJavaScriptEnabled(true);
            webViewRuleinfo.getSettings().setDomStorageEnabled(true);
            webViewRuleinfo.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewRuleinfo.requestFocus();
            webViewRuleinfo.getSettings().setUseWideViewPort(true);
            webViewRuleinfo.getSettings().setLoadWithOverviewMode(true);
            webViewRuleinfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // Together with the alpha on the next line, this makes the page area transparent so
            // the dialog's background shows through.
            webViewRuleinfo.setBackgroundColor(0);
            webViewRuleinfo.getBackground().setAlpha(0);

            webViewRuleinfo.loadUrl(AppConfig.PK_EXPLAIN);


            // Once the page reports a title, it replaces the fixed header text set above.
            webViewRuleinfo.setWebChromeClient(new WebChromeClient() {
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                    if (title != null) {
                        tvTitle.setText(title);
                    }
                }
            });


        } else if (action_type == 2) {
            String anchorUid = getArguments().getString("anchorUid");
            llPkrecord.setVisibility(View.VISIBLE);
            tvTitle.setText("对战记录");
            webViewPkrecord.setVerticalScrollBarEnabled(true);
            webViewPkrecord.setHorizontalScrollBarEnabled(false);
            webViewPkrecord.getSettings().setSupportZoom(true);
            webViewPkrecord.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewPkrecord.getSettings().setBuiltInZoomControls(false);
            webViewPkrecord.getSettings().setJavaScriptEnabled(true);
            webViewPkrecord.getSettings().setDomStorageEnabled(true);
            webViewPkrecord.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewPkrecord.requestFocus();
            webViewPkrecord.getSettings().setUseWideViewPort(true);
            webViewPkrecord.getSettings().setLoadWithOverviewMode(true);
            webViewPkrecord.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            webViewPkrecord.setBackgroundColor(0);
            webViewPkrecord.getBackground().setAlpha(0);
            // The anchor uid is appended as the user_id query parameter; when the "anchorUid"
            // argument is absent, string concatenation inserts the text "null".
            webViewPkrecord.loadUrl(AppConfig.PK_RECORD + "?user_id=" + anchorUid);
            webViewPkrecord.setWebChromeClient(new WebChromeClient() {
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                    // Unlike the rule page, this page keeps the same fixed header whatever title
                    // the page reports.
                    if (title != null) {
                        tvTitle.setText("对战记录");
                    }
                }
            });

        } else if (action_type == 3) {
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            // Types 3 and 5 differ only in this button label; a click on either sends the same
            // string to the listener.
            btnSendPk.setText("发起PK");

        } else if (action_type == 4) {//好友列表
            llPkFriedn.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());

            LinearLayoutManager dealrequest = new LinearLayoutManager(getActivity());
            dealrequest.setOrientation(LinearLayoutManager.VERTICAL);
            pkfriendlist.setLayoutManager(dealrequest);
            // Starts with no data; rows arrive later through addData in getpkfriendlist.
            myPKFriendAdapter = new MyPKFriendAdapter(getActivity(), null);
            pkfriendlist.setAdapter(myPKFriendAdapter);
            DividerItemDecoration dealdividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            dealdividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider02));
            pkfriendlist.addItemDecoration(dealdividerItemDecoration);


            getpkfriendlist();

        } else if (action_type == 5) {
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            btnSendPk.setText("立即参与");

        }

        // Runs after every branch, so any type with a description shows it in tvText01.
        if (pkConf != null && pkConf.getDesc() != null) {
            tvText01.setText(pkConf.getDesc());
        }
    }


    private void getpkfriendlist() {
        AppApiService.getInstance()
                .getPKFriendsList(null, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable mDisposable) {
                        // The subscription is handed to the base class's addCompositeDisposable
                        // rather than kept here.
                        addCompositeDisposable(mDisposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HotLiveListBean>> listBaseResponse) {
                        List<HotLiveListBean> PKFriendlist = listBaseResponse.getData();
                        // A non-empty list hides the empty label and appends the rows. An empty
                        // list shows the response message in that label instead.
                        if (PKFriendlist.size() > 0) {//有数据
                            tvEmpty.setVisibility(View.GONE);
                            myPKFriendAdapter.addData(PKFriendlist);
                            myPKFriendAdapter.notifyDataSetChanged();
                        } else {

                            tvEmpty.setVisibility(View.VISIBLE);

                            tvEmpty.setText(listBaseResponse.getMsg());

                        }

                    }

                    @Override
                    public void onError(int tag, String msg) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when onCreateDialog never bound the views; the check avoids calling
        // unbind on null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        objectAnimator.cancel();
    }

    @OnClick({R.id.iv_back, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        // Only the back icon and the send button are routed here, through the @OnClick ids.
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.btn_send_pk:
                if (listener != null) {
                    // The same fixed string is sent whether the panel was opened as type 3 or type
                    // 5.
                    listener.onComplete("select.pk_startall");
                }
                break;
        }
    }


}
