/*
 * Shows an already-captured bitmap as a shrinking, fading overlay on the current window and saves
 * it to the system gallery, notifying the listener before and after. The preview animation runs on
 * its own while saving continues on the calling thread. The overlay removes itself when the
 * animation ends.
 */
package com.dallalio.live.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallalio.live.utils.Toasty;

/**
 * 截屏结果的展示和保存：截图先铺满页面，缩小淡出（截屏的"咔嚓"效果），同时存进系统相册。
 * 开始时回调 onStartShot，存完回调 onFinishShot（是否存成功）
 */
public class GlobalScreenShot {

    private static final long ANIM_DURATION = 800;

    private Activity mActivity;

    public GlobalScreenShot(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param statusBarVisible 截图里是否有状态栏
     * @param navBarVisible    截图里是否有导航栏
     *                         （截图是整屏的，预览总是铺满整个窗口，这两项不影响这里的效果）
     */
    public void takeScreenshot(Bitmap bitmap, onScreenShotListener listener, boolean statusBarVisible, boolean navBarVisible) {
        // The listener is optional; with null, the overlay, the save and the toast still happen.
        if (listener != null) {
            listener.onStartShot();
        }
        showPreview(bitmap);

        // insertImage returns the new item's URI, or null on failure, and that is the only success
        // test here. The title carries the current time in milliseconds.
        String uri = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap,
                "screenshot_" + System.currentTimeMillis(), null);
        boolean saved = uri != null;
        Toasty.info(mActivity, saved ? "截图已保存到相册" : "截图保存失败").show();
        if (listener != null) {
            listener.onFinishShot(saved);
        }
    }

    private void showPreview(Bitmap bitmap) {
        final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        final ImageView preview = new ImageView(mActivity);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(bitmap);
        // Added over the whole decor view so it also covers the toolbars.
        decorView.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Scales to half size and fades to zero alpha over 800 ms, then the end action removes the
        // overlay from the decor view.
        preview.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .setDuration(ANIM_DURATION)
                .withEndAction(() -> decorView.removeView(preview));
    }

    public interface onScreenShotListener {
        void onStartShot();

        void onFinishShot(boolean isFinishShot);
    }
}
