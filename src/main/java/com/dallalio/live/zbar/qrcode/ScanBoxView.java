package com.dallalio.live.zbar.qrcode;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 扫描框：框下的提示文字（QrCodeActivity 在环境过暗时给它加上开灯提示）。
 */
public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTipText("将二维码放入框内，即可自动扫描");
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
