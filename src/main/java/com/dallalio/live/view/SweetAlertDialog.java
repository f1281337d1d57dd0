/*
 * Loading dialog whose background-free style and layout are fixed in the constructor. Only the
 * title line can change, and setTitleText returns the dialog so calls can be chained.
 */
package com.dallalio.live.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dallalio.live.R;

/**
 * 加载框：转圈 + 一行提示文字
 */
public class SweetAlertDialog extends Dialog {

    private final TextView mTitleText;

    public SweetAlertDialog(Context context) {
        super(context, R.style.dialog_no_background);
        setContentView(R.layout.dialog_sweet_alert);
        // The lookup must come after setContentView; before it, findViewById has no content to
        // search.
        mTitleText = findViewById(R.id.title_text);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText.setText(text);
        return this;
    }
}
