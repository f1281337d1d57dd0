/*
 * Shows a centred, full-width popup with the contact phone number read from SPUtils under
 * contact_tel, plus a call icon. onCreateView inflates and binds the layout, styles the window and
 * fills in the number. Tapping the icon dismisses the popup and passes the number, read from
 * storage again, to the listener set through setOnClickListener.
 */
package com.dallalio.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;

/**
 * 联系我们弹窗
 */
public class ContantUsDialog extends BaseAlertDialog<ContantUsDialog> {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;

    /**
     * Callback that receives the stored phone number when the call icon is tapped.
     */
    public interface OnClickListener {
        void OnCallClick(String tel);
    }

    /**
     * Optional; when null, a tap only dismisses.
     */
    private ContantUsDialog.OnClickListener onClickListener;

    public ContantUsDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Inflates with the application context rather than the dialog's own, then binds fields
        // and the click handler.
        View mView = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_contant_tel, null);
        ButterKnife.bind(this, mView);
        setCanceledOnTouchOutside(true);
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.BottomToTopAnim);
        // Clears the window background so only the inflated layout draws.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        //使Dialog宽度 撑满全屏
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        mWindow.setAttributes(mLayoutParams);
        setCanceledOnTouchOutside(true);
        // Shows whatever is stored under contact_tel; SPUtils returns an empty string when the key
        // is absent.
        tvPhone.setText(SPUtils.getInstance().getString("contact_tel"));
        return mView;
    }

    @OnClick(R.id.iv_call)
    public void OnClick(View view) {
        switch (view.getId()) {
            // The braces only scope the case; the break after them still ends it.
            case R.id.iv_call: {
                dismiss();
                if (onClickListener != null) {
                    // Reads the number again at click time, so a value stored after the view was
                    // built is the one passed on.
                    onClickListener.OnCallClick(SPUtils.getInstance().getString("contact_tel"));
                }
            }
            break;
        }
    }

    public void setOnClickListener(ContantUsDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
