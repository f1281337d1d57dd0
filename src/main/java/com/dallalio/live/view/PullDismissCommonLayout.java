/*
 * Turns a mostly vertical downward drag into pull-to-dismiss callbacks. onInterceptTouchEvent
 * takes the gesture away from children once it moves down past the touch slop, and further down
 * than sideways. onTouchEvent then reports each downward offset and, on release, whether the drag
 * passed a third of the view's height. Both methods share the down position and the mDragging
 * flag. The flag is cleared on ACTION_DOWN in the intercept path and after every release.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉关闭的面板容器：手指往下拖时把拖动距离交给监听（onPullDismiss），松手时告诉监听
 * 是否拖过了自身高度的三分之一（onRelease(true) 关闭，false 回弹）。横向和向上的拖动留给子 View
 */
public class PullDismissCommonLayout extends FrameLayout {

    /**
     * Minimum movement in pixels before a move counts as a drag; it is scaled for screen density
     * by ViewConfiguration.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private OnPullDismissListener mPullDismissListener;

    public PullDismissCommonLayout(Context context) {
        this(context, null);
    }

    public PullDismissCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullDismissListener(OnPullDismissListener listener) {
        mPullDismissListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the offsets stay correct even if the listener
                // moves this view while it is being dragged.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                // A new gesture starts undragged; without this reset, the flag from the last
                // gesture would intercept the next tap.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // Only a downward move that is also steeper than 45 degrees counts. With a slop of
                // 8, dx 3 and dy 10 intercept; dx 12 and dy 10 do not; any upward move does not.
                if (dy > mTouchSlop && dy > Math.abs(dx)) {
                    mDragging = true;
                }
                break;
        }
        // Once true, the flag stays true for the rest of the gesture, so every later move also
        // intercepts.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // Claiming ACTION_DOWN makes this view receive the rest of the gesture when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging back above the start point is clamped to 0, so the listener never gets
                // a negative offset.
                float offset = Math.max(0, event.getRawY() - mDownY);
                // The flag latches here too, because events that no child took arrive without
                // passing through onInterceptTouchEvent.
                mDragging = mDragging || offset > mTouchSlop;
                if (mDragging && mPullDismissListener != null) {
                    mPullDismissListener.onPullDismiss(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && mPullDismissListener != null) {
                    // 手势被取消时按没拖够处理（回弹）
                    float distance = Math.max(0, event.getRawY() - mDownY);
                    // Dismissal needs ACTION_UP and a distance over a third of the height. With a
                    // height of 900 px the threshold is 300, so 320 dismisses and 280 springs
                    // back.
                    mPullDismissListener.onRelease(event.getAction() == MotionEvent.ACTION_UP
                            && distance > getHeight() / 3f);
                }
                // The flag is reset whether or not a listener was told, ready for the next
                // gesture.
                mDragging = false;
                return true;
        }
        // Other actions, such as pointer up or down under getAction, fall through to FrameLayout's
        // default handling.
        return super.onTouchEvent(event);
    }

    public interface OnPullDismissListener {
        /**
         * @param offset 往下拖的距离（px）
         */
        void onPullDismiss(float offset);

        /**
         * @param dismiss 是否拖得够远，应该关闭
         */
        void onRelease(boolean dismiss);
    }
}
