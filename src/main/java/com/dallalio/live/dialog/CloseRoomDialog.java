/*
 * Builds a centred, scale-animated dialog for closing a live room, showing an avatar, a name, a
 * message and two buttons. The builder inflates and binds its layout in the constructor and wires
 * both buttons to its own click handler, so setters can fill views at once and return the builder
 * for chaining. A click optionally dismisses the dialog, then reports which button was pressed to
 * the SingleCallback set by the caller.
 */
package com.dallalio.live.dialog;

import android.content.Context;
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
import com.dallalio.live.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 关闭直播间对话框
 */
public class CloseRoomDialog {

    /**
     * Fluent builder; views are bound in the constructor, so every setter may touch them straight
     * away.
     */
    public static final class Builder
            extends BaseProjectDialogFragment.Builder<Builder>
            implements View.OnClickListener
    {

        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_close)
        TextView textClose;
        @BindView(R.id.text_sure)
        TextView textSure;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        /** 点击后是否自动关闭 */
        private boolean mAutoDismiss = true;

        /**
         * Receives a button key, sure or close, plus a text value; when null, clicks only dismiss.
         */
        private SingleCallback<String, String> singleCallback;

        public Builder(FragmentActivity activity) {
            super(activity);

            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_close_room, null);
            // Width is 70% of the screen, e.g. 756 px on a 1080 px screen, cut to an int; height
            // follows the content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(ScreenUtils.getScreenWidth()*0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(layoutParams);
            setContentView(contentView);

            // Binding must follow inflation and precede the listener calls below, since textClose
            // and textSure are null until then.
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

        /**
         * Passes the URL and the avatar view to GlideUtil's loadRound; the given context goes to
         * the loader.
         */
        public Builder setAvatarUrl(Context context,String url) {
            GlideUtil.getInstance().loadRound(context,url,ivHead);
            return this;
        }

        public Builder setName(String name) {
            textName.setText(name);
            return this;
        }

        public Builder setButton(String button) {
            textSure.setText(button);
            return this;
        }

        public Builder setContent(String content) {
            textContent.setText(content);
            return this;
        }

        /**
         * When false, clicks still reach the callback but leave the dialog open.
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
            // Dismissal runs before the callback check, so with auto-dismiss on, a click closes
            // the dialog even with no callback set.
            if (mAutoDismiss) {
                dismiss();
            }
            if (singleCallback == null) {
                return;
            }
            // Both branches pass the sure button's current text as the value; only the key tells
            // the buttons apart.
            if (view == textSure) {
                singleCallback.onSingleCallback("sure", textSure.getText().toString());
            } else if (view == textClose) {
                singleCallback.onSingleCallback("close", textSure.getText().toString());
            }

        }
    }
}
