/*
 * Bottom sheet for sending a gift reward with an optional message. onCreateDialog builds the
 * styled window, and initView binds the views and copies the gift's icon, name, price, recipient
 * and ids from the arguments. A text watcher keeps a live character count. Tapping send posts
 * those ids plus the message to the reward API. A success with a non-empty message shows that
 * message, stores the returned bean balance in preferences, hides the keyboard and closes the
 * dialog.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.RewardResponse;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.InputMethodUtils;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardGiftDialogFragment extends BaseDialogFragment {
    @BindView(R.id.gift_icon)
    ImageView mGiftIcon;
    @BindView(R.id.gift_name)
    TextView mGiftName;
    @BindView(R.id.gift_money)
    TextView mGiftMoney;
    @BindView(R.id.input_say)
    EditText mInputSay;
    @BindView(R.id.input_textsize)
    TextView mTextSize;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Filled from the arguments in initView; the string fields default to "0" and price to -1 when
     * a key is absent.
     */
    private String icon;
    private String name;
    private int price;
    private String send_to_uid;
    private String giftId;
    private String video_id;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        // The content is set from a layout id, so the views live in the dialog itself and are
        // bound against the dialog in initView.
        dialog.setContentView(R.layout.dialogfragment_rewardgift);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置dialog宽度充满全屏
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        // initView must run before initClickListener, since the watcher goes on mInputSay, which
        // only the binding inside initView sets.
        initView(dialog);
        initClickListener();
        return dialog;
    }

    private void initClickListener() {
        mInputSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length of the whole current text, not the size of this edit; e.g.
                // after typing "hi" it shows 2.
                mTextSize.setText(s.toString().length() + "");
            }
        });
    }

    private void initView(Dialog dialog) {
        ButterKnife.bind(this, dialog);
        icon = getArguments().getString("icon", "0");
        name = getArguments().getString("name", "0");
        price = getArguments().getInt("price", -1);
        send_to_uid = getArguments().getString("send_to_uid", "0");
        giftId = getArguments().getString("giftId", "0");
        video_id = getArguments().getString("video_id", "0");
        // Focus plus ADJUST_RESIZE lets the window shrink above the soft keyboard so the input
        // stays in view.
        mInputSay.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        GlideUtil.getInstance().loadRound(getActivity(), icon, mGiftIcon);
        mGiftName.setText(name);
        // Appends the unit string stored under "app_recharge_unit"; price 10 shows as 10 followed
        // by that unit, and a missing price shows -1.
        mGiftMoney.setText(price + SPUtils.getInstance().getString("app_recharge_unit"));
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            //发送业务
            Map<String, Object> params = new HashMap<>();

            // The recipient goes out as publish_user_id, and the message is sent as typed, even
            // when empty, since nothing here checks it.
            params.put("publish_user_id", send_to_uid);
            params.put("gift_id", giftId);
            params.put("message", mInputSay.getText().toString());
            params.put("video_id", video_id);
            AppApiService.getInstance().giveReward(params, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false) {
                @Override
                public void disposable(Disposable d) {
                    // Hands the request's subscription to addCompositeDisposable from the base
                    // class.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RewardResponse> response) {
                    RewardResponse rewardResponse = response.getData();
                    // All success handling hinges on a non-empty msg; with an empty one the
                    // balance is not saved and the dialog stays open.
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        Toasty.info(getActivity(), response.getMsg()).show();
                        SPUtils.getInstance().put("bean", rewardResponse.getBean());
                        // Toggled only when the keyboard is showing, because toggling a hidden
                        // keyboard would open it.
                        if (InputMethodUtils.isShowSoft(getActivity())) {
                            InputMethodUtils.toggleSoftKeyboardState(getActivity());
                        }
                        dismiss();
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }
}
