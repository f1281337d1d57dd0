/*
 * Provides a bottom chat input dialog. Sending posts a ChatMessageText as a "chatMessage"
 * MessageEvent on the default EventBus, then closes the dialog. The float button toggles between
 * type "1" and type "2"; while type "2" is on and the input is empty, the hint shows the
 * "barrageFee" argument plus the saved recharge unit. The toggle state starts off for each new
 * instance.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.ChatMessageText;

import org.greenrobot.eventbus.EventBus;

public class MovieLiveDialogFragment extends BaseDialogFragment {


    @BindView(R.id.btn_float)
    Button btnFloat;
    @BindView(R.id.edit_chat)
    EditText editChat;
    @BindView(R.id.btn_sendChat)
    Button btnSendChat;
    /**
     * Changed together with chatType, only in openOrCloseDanMu.
     */
    protected  boolean mDanMuIsOpen = false;
    //聊天类型 1 普通聊天 2 弹幕
    private String chatType = "1";
    /**
     * Read from the arguments in initView and used only in the hint text.
     */
    private String barrageFee;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_movie_live_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_movie);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        //设置弹出框进出动画
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Full width combined with bottom gravity spans the screen's lower edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Requires non-null arguments; a missing key falls back to "5".
        barrageFee = getArguments().getString("barrageFee","5");
    }

    @OnClick({R.id.btn_float, R.id.btn_sendChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_float:
                openOrCloseDanMu();
                break;
            case R.id.btn_sendChat:
                sendChat();
                break;
        }
    }



    private void sendChat() {
        // Empty input is ignored and the dialog stays open.
        if (!TextUtils.isEmpty(editChat.getText().toString())) {
            //发送消息
            ChatMessageText chatMessageText = new ChatMessageText();
            chatMessageText.setType(chatType);
            chatMessageText.setContent(editChat.getText().toString());
            // The message is handed to whichever subscribers are registered for "chatMessage";
            // this dialog does not send it itself.
            EventBus.getDefault().post(new MessageEvent("chatMessage", chatMessageText));
            dismiss();
        }
    }
    /**
     * 开启或关闭弹幕
     */
    protected void openOrCloseDanMu() {
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            //开启大喇叭
            chatType = "2";
            // The hint is set only while the input is empty; turning the toggle off always clears
            // it.
            if(editChat.getText().toString().equals("")){
                // With fee "5", the text reads "开启大喇叭，5" + unit + "/条"; a missing
                // "app_recharge_unit" key gives an empty unit.
                editChat.setHint("开启大喇叭，"+barrageFee+ SPUtils.getInstance().getString("app_recharge_unit")+"/条");
            }
        } else {
            //关闭大喇叭
            chatType = "1";
            editChat.setHint("");
        }
        // The button's background reflects the new state after each toggle.
        btnFloat.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
    }
}
