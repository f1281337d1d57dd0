/*
 * Builds a draggable FrameLayout holding a TXCloudVideoView, a 40dp centered avatar and a 12dp
 * corner mark, then moves itself with the finger. onTouchEvent feeds raw screen deltas to moveBy,
 * which clamps the new position inside the root view minus the bottom margin and applies it as
 * translation, leaving the layout position unchanged.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallalio.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 连麦小窗：一个可以用手指拖动的 TXCloudVideoView（连麦视频画在里面），中间是对方头像，
 * 右上角的标记只在自己的小窗上显示。拖动不出屏幕，底部让出 bottomMargin（底部菜单）
 */
public class MoveTXCloudVideoView extends FrameLayout {

    private TXCloudVideoView mVideoView;
    private ImageView mIvUserHeader;
    private ImageView mIvCollectSelf;
    private int mBottomMargin;

    private float mLastX;
    private float mLastY;

    public MoveTXCloudVideoView(Context context) {
        this(context, null);
    }

    public MoveTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new TXCloudVideoView(context);
        // Added first, so the avatar and the mark added after it are drawn on top of the video.
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int headerSize = dp(40);
        mIvUserHeader = new ImageView(context);
        addView(mIvUserHeader, new LayoutParams(headerSize, headerSize, Gravity.CENTER));

        int markSize = dp(12);
        mIvCollectSelf = new ImageView(context);
        mIvCollectSelf.setImageResource(R.drawable.shape_move_video_self);
        LayoutParams markParams = new LayoutParams(markSize, markSize, Gravity.TOP | Gravity.RIGHT);
        markParams.topMargin = dp(4);
        markParams.rightMargin = dp(4);
        // The mark starts visible and stays so until setIvCollectSelfVisibility changes it.
        addView(mIvCollectSelf, markParams);
    }

    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    public ImageView getIvUserHeader() {
        return mIvUserHeader;
    }

    public void setIvCollectSelfVisibility(int visibility) {
        mIvCollectSelf.setVisibility(visibility);
    }

    public void setBottomMargin(int bottomMargin) {
        // Read on every move, so a new margin takes effect from the next drag step.
        mBottomMargin = bottomMargin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates relative to this view would
                // shift as the view itself moves.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // Returning true on down is what makes the following move events come to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, not the down point, since each step
                // is applied at once.
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                moveBy(dx, dy);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 平移 dx/dy，但整个小窗要留在屏幕（根布局）里，底部让出 bottomMargin
     */
    private void moveBy(float dx, float dy) {
        View root = getRootView();
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationOnScreen(rootLocation);
        getLocationOnScreen(location);
        float left = location[0] - rootLocation[0];
        float top = location[1] - rootLocation[1];
        // Left is clamped to [0, root width minus own width]; for a 1080 px root and a 300 px view
        // the limit is 780, so left 700 with dx 150 lands at 780, adding 80 to the translation.
        float newLeft = Math.max(0, Math.min(root.getWidth() - getWidth(), left + dx));
        // The bottom limit also subtracts mBottomMargin; if the view is taller than the space
        // left, the max with 0 pins it to the top.
        float newTop = Math.max(0, Math.min(root.getHeight() - mBottomMargin - getHeight(), top + dy));
        // Adding the clamped change to the current translation moves the view without touching its
        // layout position.
        setTranslationX(getTranslationX() + newLeft - left);
        setTranslationY(getTranslationY() + newTop - top);
    }

    private int dp(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 12dp at density 2.625 is 31.5, giving 32
        // px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
