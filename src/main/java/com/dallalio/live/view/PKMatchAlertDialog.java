/*
 * Shows a match-in-progress prompt from dialog_pk_match_alert and hands its text view out through
 * getSensoricaTV for the owner to update.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallalio.live.R;

/**
 * 全站 PK 匹配中的提示框。匹配结果由主播页改写提示文字（getSensoricaTV），关闭也由主播页决定。
 */
public class PKMatchAlertDialog extends AppCompatDialog {

    private TextView mTvSensorica;

    public PKMatchAlertDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pk_match_alert, null);
        setContentView(contentView);
        // Only outside touches are blocked; the back key can still cancel the dialog because
        // setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        mTvSensorica = contentView.findViewById(R.id.tv_sensorica);
    }

    /** 提示文字 */
    public TextView getSensoricaTV() {
        return mTvSensorica;
    }
}
