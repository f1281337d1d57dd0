package com.dallalio.live.zbar;

import android.content.Context;
import android.util.AttributeSet;

import com.dallalio.live.zbar.qrcode.QRCodeView;

/**
 * ZBar 扫码控件：相机帧交给 ZBar 识别。Stand-in for the camera device, as {@link QRCodeView} says: no frames
 * arrive here, so nothing is recognised from the preview.
 */
public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
