package com.dallalio.live.zbar.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 扫码控件（相机预览 + 扫描框）。Stand-in for the device's camera: there is no camera here, so the preview
 * shows nothing, no frame is ever recognised and the flashlight has nothing to light; the scan box and its
 * tip text are real. Pictures are decoded by {@link QRCodeDecoder}.
 */
public abstract class QRCodeView extends FrameLayout {

    private final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** 打开相机预览：这里没有相机，预览为空 */
    public void startCamera() {
    }

    public void stopCamera() {
        mScanBoxView.setVisibility(GONE);
    }

    /** 开始识别：预览没有帧，没有可识别的 */
    public void startSpot() {
    }

    /** 开始识别并显示扫描框 */
    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        /** 识别出了结果 */
        void onScanQRCodeSuccess(String result);

        /** 环境亮度变化：isDark 为过暗 */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** 打开相机出错 */
        void onScanQRCodeOpenCameraError();
    }
}
