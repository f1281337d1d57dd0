/*
 * Bottom sheet where the anchor fills in a friend PK's topic, punishment and duration in minutes.
 * On opening it loads the preset options and pre-fills the last custom values. Tapping a text
 * field asks the listener to open free input, and tapping an icon posts the loaded PkParams so a
 * preset list can open. Values come back through setReturnContent. Sending requires all three
 * fields, stores them as a fresh user_defined block with the duration in seconds, and posts that
 * PkParams.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.PkParams;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.utils.StringUtils;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友 PK 邀请设置：PK 主题、惩罚、时长（分钟），发起后由直播间发送 requestPk。
 * 点文字框由 DialogListener 打开自定义输入（pkfriend_input*），点右边的图标发 MessageEvent(pkfriend_select*, PkParams)
 * 打开预设列表；输入或选择的结果经直播间回到 setReturnContent。发起时发 MessageEvent("select.pkinviteset_friend", PkParams)，
 * 其中 user_defined 为当前填写的值，时长换算成秒。
 */
public class PkInviteSetDialogFragment extends BaseDialogFragment {

    /**
     * The fields below are assigned by ButterKnife.bind in onCreateDialog and set to null again by
     * unbind in onDestroyView.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pktopic)
    TextView etPktopic;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    @BindView(R.id.et_punish_topic)
    TextView etPunishTopic;
    @BindView(R.id.iv_punish)
    ImageView ivPunish;
    @BindView(R.id.et_pk_time)
    TextView etPkTime;
    @BindView(R.id.iv_pk_time)
    ImageView ivpktime;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    private Unbinder unbinder;

    /**
     * Receives the pkfriend_input* keys so that its owner can open the matching
     * InputPKDialogFragment.
     */
    private DialogListener listener;
    /** Pk.defaultPkOption 的结果：预设列表和上次的自定义值 */
    private PkParams mPkParams;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinviteset, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Views are bound before the title is set or the request starts, both of which use the
        // bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        // The next steps make a full-width sheet docked to the bottom that slides up.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        tvTitle.setText("好友PK");
        // The request is asynchronous, so mPkParams stays null until it succeeds and the preset
        // icons refuse to open until then.
        getPkOption();
        return dialog;
    }

    /**
     * 取 PK 预设选项，并把上次的自定义值填进输入框
     */
    private void getPkOption() {
        AppApiService.getInstance().defaultPkOption(null, new NetObserver<BaseResponse<PkParams>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is registered with the base dialog's disposable collection.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<PkParams> response) {
                mPkParams = response.getData();
                // etPktopic is null once the views have been unbound, so a response that arrives
                // after the sheet is gone is ignored. mPkParams is still kept whenever data came
                // back.
                if (mPkParams == null || mPkParams.getUser_defined() == null || etPktopic == null) {
                    return;
                }
                PkParams.UserDefinedBean userDefined = mPkParams.getUser_defined();
                etPktopic.setText(userDefined.getPk_topic());
                etPunishTopic.setText(userDefined.getAc_topic());
                if (!TextUtils.isEmpty(userDefined.getPk_duration())) {
                    // The stored duration is in seconds and the field shows minutes: "600" becomes
                    // "10". An empty value leaves the field as it is.
                    etPkTime.setText(StringUtils.getInsatance().toInt(userDefined.getPk_duration()) / 60 + "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure there are no presets to choose from, but the fields can still be
                // filled by hand and sent.
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

    /**
     * 自定义输入或预设选择的结果。flag 为 pkfriend_inputtopic / pkfriend_inputpunish / pkfriend_inputtime（分钟）
     */
    public void setReturnContent(String flag, String data) {
        // A result that arrives after the views are unbound is dropped.
        if (etPktopic == null) {
            return;
        }
        // flag must not be null, since a switch on a null string throws. Unknown flags are
        // ignored.
        switch (flag) {
            case "pkfriend_inputtopic":
                etPktopic.setText(data);
                break;
            case "pkfriend_inputpunish":
                etPunishTopic.setText(data);
                break;
            case "pkfriend_inputtime":
                // The duration comes back as minutes and is stored as typed; it is converted to
                // seconds only in sendPk.
                etPkTime.setText(data);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.et_pktopic, R.id.iv_pk, R.id.et_punish_topic, R.id.iv_punish, R.id.et_pk_time, R.id.iv_pk_time, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        // Text fields lead to free input through the listener, icons lead to preset lists through
        // the EventBus, and the button sends the invitation.
        switch (view.getId()) {
            case R.id.et_pktopic:
                onInput("pkfriend_inputtopic");
                break;
            case R.id.et_punish_topic:
                onInput("pkfriend_inputpunish");
                break;
            case R.id.et_pk_time:
                onInput("pkfriend_inputtime");
                break;
            case R.id.iv_pk:
                onSelect("pkfriend_selecttopic");
                break;
            case R.id.iv_punish:
                onSelect("pkfriend_selectpunish");
                break;
            case R.id.iv_pk_time:
                onSelect("pkfriend_selecttime");
                break;
            case R.id.btn_send_pk:
                sendPk();
                break;
            default:
                break;
        }
    }

    /**
     * Without a listener, tapping a field does nothing.
     */
    private void onInput(String key) {
        if (listener != null) {
            listener.onComplete(key);
        }
    }

    /** 预设列表要等选项取回后才能打开 */
    private void onSelect(String flag) {
        // Both the options object and its preset list must be loaded; otherwise a toast asks the
        // user to wait.
        if (mPkParams == null || mPkParams.getPk_default() == null) {
            Toasty.info(getActivity(), "PK选项加载中，请稍后").show();
            return;
        }
        // The whole PkParams is posted so that the receiver can build the list for the selected
        // field from it.
        EventBus.getDefault().post(new MessageEvent(flag, mPkParams));
    }

    private void sendPk() {
        String topic = etPktopic.getText().toString().trim();
        String punish = etPunishTopic.getText().toString().trim();
        String minutes = etPkTime.getText().toString().trim();
        // All three fields must be non-empty after trimming; otherwise a toast is shown and the
        // sheet stays open.
        if (TextUtils.isEmpty(topic) || TextUtils.isEmpty(punish) || TextUtils.isEmpty(minutes)) {
            Toasty.info(getActivity(), "请填写PK主题、惩罚和时长").show();
            return;
        }
        // When the options never loaded, a new PkParams is created so that the user's values can
        // still be sent.
        if (mPkParams == null) {
            mPkParams = new PkParams();
        }
        // A fresh block replaces any loaded user_defined, so the values that were fetched earlier
        // never reach the receiver.
        PkParams.UserDefinedBean userDefined = new PkParams.UserDefinedBean();
        userDefined.setPk_topic(topic);
        userDefined.setAc_topic(punish);
        // Minutes are converted to seconds: "5" is sent as "300".
        userDefined.setPk_duration(StringUtils.getInsatance().toInt(minutes) * 60 + "");
        mPkParams.setUser_defined(userDefined);
        // Posting comes before dismiss, and this event is the only thing that starts the
        // invitation.
        EventBus.getDefault().post(new MessageEvent("select.pkinviteset_friend", mPkParams));
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the null checks in the async callbacks rely on
        // that.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
