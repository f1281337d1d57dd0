/*
 * Builds a centred, scale-animated dialog with a title, a message and two buttons. The builder
 * inflates and binds its layout in the constructor and hooks both buttons to its own click
 * handler, so setters can fill views right away and return the builder for chaining. A click
 * optionally dismisses the dialog, then reports the pressed button to the SingleCallback set by
 * the caller.
 */
package com.dallalio.live.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseProjectDialogFragment;
import com.dallalio.live.R;
import com.dallalio.live.listener.SingleCallback;

/**
 * 通用对话框
 */
public class CommonDialog {

    /**
     * Fluent builder; every setter returns this, and views exist from the constructor on.
     */
    public static final class Builder
            extends BaseProjectDialogFragment.Builder<Builder>
            implements android.view.View.OnClickListener
    {

        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_close)
        TextView textClose;
        @BindView(R.id.text_sure)
        TextView textSure;
        /** 点击后是否自动关闭 */
        private boolean mAutoDismiss = true;

        /**
         * Gets a key, sure or close, and a text value; when null, clicks only dismiss.
         */
        private SingleCallback<String, String> singleCallback;

        public Builder(FragmentActivity activity) {
            super(activity);

            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null);
            // 70% of the screen width, e.g. 504 px on a 720 px screen; height wraps the content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(ScreenUtils.getScreenWidth()*0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(layoutParams);
            setContentView(contentView);

            // Must come after inflation and before the listeners below, which would otherwise hit
            // null fields.
            ButterKnife.bind(this,contentView);

            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            textClose.setOnClickListener(this);
            textSure.setOnClickListener(this);
        }

        public Builder setSingleCallback(SingleCallback<String, String> singleCallback) {
            this.singleCallback = singleCallback;
            return this;
        }

        public Builder setTitle(String title) {
            textTitle.setText(title);
            return this;
        }

        public Builder setContent(String content) {
            textContent.setText(content);
            return this;
        }

        /**
         * When false, clicks still reach the callback but the dialog stays open.
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // Runs before the callback check, so a click dismisses even when no callback is set.
            if (mAutoDismiss) {
                dismiss();
            }
            if (singleCallback == null) {
                return;
            }
            // Both keys carry the sure button's current text as their value.
            if (view == textSure) {
                singleCallback.onSingleCallback("sure", textSure.getText().toString());
            } else if (view == textClose) {
                singleCallback.onSingleCallback("close", textSure.getText().toString());
            }

        }
    }
}
