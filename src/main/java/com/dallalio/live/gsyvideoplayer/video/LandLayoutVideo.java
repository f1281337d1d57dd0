/*
 * A black FrameLayout that builds its own three child views in code and stores the settings
 * callers pass in. The back button sits top-left, the title beside it, and the fullscreen button
 * bottom-right. setUp must come before startPlayLogic, because startPlayLogic marks playing only
 * when a url has already been stored. The cache, auto-rotate and touch settings are simply kept in
 * fields.
 */
package com.dallalio.live.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频预览播放器（录制片段的预览）。视频解码播放是设备能力，这里只是一块黑底的播放区：
 * 记下地址和标题，带标题、返回和全屏按钮，接受播放器的各项设置；startPlayLogic 不会真的出画面
 */
public class LandLayoutVideo extends FrameLayout {

    private TextView mTitleTextView;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;

    private String mUrl;
    private boolean mCacheWithPlay;
    private boolean mAutoFullWithSize;
    private boolean mIsTouchWiget;
    private boolean mPlaying;

    public LandLayoutVideo(Context context) {
        this(context, null);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // 36 dp converted to pixels, e.g. 36 × 3.0 density gives 108 px. The same size sets both
        // button boxes and the title's left margin.
        int buttonSize = (int) (36 * getResources().getDisplayMetrics().density);

        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.LEFT));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        // Shifts the title right by one button width, so it sits beside the top-left back button
        // rather than under it.
        titleParams.leftMargin = buttonSize;
        addView(mTitleTextView, titleParams);

        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.RIGHT));
    }

    /**
     * @param url          视频地址（本地路径或网址）
     * @param cacheWithPlay 边播边缓存
     * @param title        标题
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitleTextView.setText(title);
        // Always returns true; the url is neither checked nor opened here.
        return true;
    }

    public void startPlayLogic() {
        // A null url, as when setUp has not been called, leaves mPlaying false. A second call
        // re-evaluates the flag rather than toggling it.
        mPlaying = mUrl != null;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** 横向视频时自动旋转全屏 */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /** 播放区是否响应手势（进度、音量、亮度） */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }
}
