/*
 * Builder for a two-button message dialog. The constructor inflates the layout, installs it as the
 * content view and wires both buttons to itself. The setters then write straight into those views.
 * A click fetches the single cached dialog, dismisses it, and then hands it to OnListener.
 */
package com.star.baselibrary.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallalio.live.R;

/**
 * 消息对话框：标题、内容、取消和确定两个按钮。点按钮先关闭对话框，再回调 OnListener。
 */
public class MessageDialog {

    /**
     * Binds B to itself so the inherited setters return this type.
     */
    public static final class Builder
            extends BaseProjectDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            // Inflated without a parent, so the view has no layout params and the dialog width
            // falls back to WRAP_CONTENT unless setWidth is called.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
            // Done in the constructor so the inherited setText and create can use the view at
            // once.
            setContentView(contentView);

            mTitleView = contentView.findViewById(R.id.tv_message_title);
            mMessageView = contentView.findViewById(R.id.tv_message_message);
            mCancelView = contentView.findViewById(R.id.tv_message_cancel);
            mConfirmView = contentView.findViewById(R.id.tv_message_confirm);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /** 标题为空时不显示标题 */
        public Builder setTitle(String title) {
            mTitleView.setText(title);
            // GONE rather than INVISIBLE, so an empty or null title frees its space.
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
            return this;
        }

        /** 内容字号，单位 sp */
        public Builder setMessageSize(int size) {
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        /** 内容颜色，如 "#4A4F4F" */
        public Builder setMessageColor(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without the leading #.
            mMessageView.setTextColor(Color.parseColor(color));
            return this;
        }

        public Builder setCancel(String text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelView.setTextColor(color);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setConfirmColor(int color) {
            mConfirmView.setTextColor(color);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // create() returns the cached dialog, so this dismisses the one on screen; the
            // callback then receives a dialog that is already closing.
            Dialog dialog = create();
            dialog.dismiss();
            // With no listener a click only closes the dialog.
            if (mListener == null) {
                return;
            }
            // Compared by identity with the two bound views; these are the only views this
            // listener is set on.
            if (v == mConfirmView) {
                mListener.onConfirm(dialog);
            } else if (v == mCancelView) {
                mListener.onCancel(dialog);
            }
        }
    }

    public interface OnListener {

        /** 点了确定 */
        void onConfirm(Dialog dialog);

        /** 点了取消 */
        void onCancel(Dialog dialog);
    }
}
