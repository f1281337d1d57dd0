/*
 * Wraps a dialog built by BaseDialogFragment's builder that shows a title, an optional message,
 * and cancel and sure buttons. The constructor inflates the layout and binds views and click
 * handlers to this object, then builds a non-cancellable dialog whose title and button texts come
 * from its arguments. show, setTitle and setTextContent then act on that dialog and its views.
 * Either button dismisses the dialog, and only sure also calls the listener.
 */
package com.dallalio.live.dialog;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.dallalio.live.R;

/**
 * 自定义弹窗
 */
public class CustomDialog {
    @BindView(R.id.title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    private AppCompatActivity mActivity;
    /**
     * Stays null if building the dialog throws in the constructor.
     */
    private BaseDialog mDialog;

    public interface onCustomDialogListener {
        void onSureListener();
    }

    private onCustomDialogListener dialogListener;

    public CustomDialog(AppCompatActivity activity, String title, String text1, String text2) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, null);
        // Binding comes before the builder gets the view, so the fields refer to the views the
        // dialog shows.
        ButterKnife.bind(this, contentView);
        try {
            // text1 labels the cancel button and text2 the sure button.
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(contentView)
                    .setText(R.id.title, "" + title)
                    .setText(R.id.txt_cancel, text1)
                    .setText(R.id.txt_sure, text2);

            mDialog = builder.create();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void show() {
        // Skips show when the dialog is already on screen.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void setTextContent(String content) {
        // Null or empty content hides the message view with GONE, so it takes no space rather than
        // leaving a blank line.
        if (!TextUtils.isEmpty(content)) {
            textContent.setText(content);
            textContent.setVisibility(View.VISIBLE);
        } else {
            textContent.setVisibility(View.GONE);
        }

    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                // Null check covers a dialog that failed to build.
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                break;
            case R.id.txt_sure:
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                // Runs after dismissal, so the listener sees the dialog already closing.
                if (dialogListener != null) {
                    dialogListener.onSureListener();
                }
                break;
            default:
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
