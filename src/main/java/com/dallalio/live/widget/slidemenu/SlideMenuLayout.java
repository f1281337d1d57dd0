/*
 * Two-child container that reveals the menu by scrolling its own content horizontally instead of
 * moving the children. mIsRightSlideOpen holds the target state and scrollX follows it: through a
 * ValueAnimator in smoothScrollTo, through direct scrollTo during a drag, or through onLayout when
 * neither is active. onInterceptTouchEvent decides when to take a gesture from the children;
 * onTouchEvent moves the scroll and, on release, snaps through setRightSlideOpen, the only place
 * listeners are notified. Menu width is fixed during measure, so scroll targets are only correct
 * after a measure pass.
 */
package com.dallalio.live.widget.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧侧滑菜单。第一个子 View 是内容（铺满），第二个是菜单，排在内容右边的屏幕外。
 * 打开菜单时整个布局向左滚动菜单的宽度，内容左移，菜单从右边滑进来；关闭时滚回 0。
 * 开关方式：toggleRightSlide()/closeRightSlide()；setEnableScrollView(true) 时还能用手指拖动
 * （关着时向左滑打开，开着时向右滑关闭），菜单开着时点一下露出的内容就关闭。
 */
public class SlideMenuLayout extends ViewGroup {

    /** setSlideMode 的取值：右侧菜单 */
    private static final int SLIDE_MODE_RIGHT = 1002;
    /** 菜单宽度占布局宽度的比例，左边留一条内容，点它可以关闭菜单 */
    private static final float MENU_WIDTH_SCALE = 0.8f;
    /** 开关动画时长（毫秒） */
    private static final int SLIDE_DURATION = 250;

    /**
     * Only 1002 enables the menu; with the default 0, every toggle and touch path does nothing.
     */
    private int mSlideMode;
    /**
     * Defaults to false, so toggleRightSlide is inert until it is enabled; closeRightSlide and
     * dragging ignore this flag.
     */
    private boolean mAllowTogging;
    private boolean mEnableScrollView = true;
    /**
     * Changes as soon as a slide starts, before the scroll animation ends.
     */
    private boolean mIsRightSlideOpen;
    /**
     * setRightSlideOpen iterates over a copy, so a listener may register another listener during
     * its callback.
     */
    private final List<OnSlideChangedListener> mListeners = new ArrayList<>();

    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Set from startDrag until UP or CANCEL; while it is set, onLayout leaves scrollX alone.
     */
    private boolean mIsDragging;

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 菜单模式，1002 为右侧菜单；其它值不打开菜单
     */
    public void setSlideMode(int slideMode) {
        mSlideMode = slideMode;
    }

    /**
     * 是否允许 toggleRightSlide() 开关菜单
     */
    public void setAllowTogging(boolean allowTogging) {
        mAllowTogging = allowTogging;
    }

    /**
     * 是否允许用手指拖动开关菜单
     */
    public void setEnableScrollView(boolean enableScrollView) {
        mEnableScrollView = enableScrollView;
    }

    public void addOnSlideChangedListener(OnSlideChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 打开的右侧菜单滑出去；已经关着时不动
     */
    public void closeRightSlide() {
        if (hasRightMenu()) {
            // With scrollX already 0, the animation to 0 moves nothing, and since the state is
            // unchanged no listener is called.
            setRightSlideOpen(false);
        }
    }

    /**
     * 右侧菜单关着就打开，开着就关闭（setAllowTogging(true) 时有效）
     */
    public void toggleRightSlide() {
        if (mAllowTogging && hasRightMenu()) {
            setRightSlideOpen(!mIsRightSlideOpen);
        }
    }

    private boolean hasRightMenu() {
        return mSlideMode == SLIDE_MODE_RIGHT && getChildCount() > 1;
    }

    private int getMenuWidth() {
        // Returns 0 before the first measure; a 1080px-wide layout gives an 864px menu.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    /**
     * 滑到打开或关闭的位置；状态变了才通知监听
     */
    private void setRightSlideOpen(boolean open) {
        // Computed before the assignment, so a repeat call with the current state re-scrolls
        // silently; the UP and CANCEL paths rely on this to snap back.
        boolean changed = mIsRightSlideOpen != open;
        mIsRightSlideOpen = open;
        smoothScrollTo(open ? getMenuWidth() : 0);
        if (changed) {
            for (OnSlideChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onSlideChanged(this, open, open);
            }
        }
    }

    private void smoothScrollTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current scrollX, so a released drag or an interrupted slide continues
        // from where it is.
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(SLIDE_DURATION);
        mAnimator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
        if (getChildCount() > 1) {
            int menuWidth = (int) (width * MENU_WIDTH_SCALE);
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu starts at x = width, just off the right edge, and scrolling by its width
            // lines its right edge up with the layout's right edge.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
        // 尺寸变了（如旋转）时，打开的菜单保持完整露出
        if (mIsDragging || (mAnimator != null && mAnimator.isRunning())) {
            return;
        }
        scrollTo(mIsRightSlideOpen ? getMenuWidth() : 0, 0);
    }

    /**
     * 手指是否落在露出的内容上（菜单左边那部分）
     */
    private boolean isOnContent(float x) {
        // Compares x against the menu's visible left edge: width 1080 and scrollX 864 mean any x
        // below 216 is on the content.
        return x < getWidth() - getScrollX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!hasRightMenu()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because when a child consumes the down event, onTouchEvent never
                // sees it.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsDragging = false;
                // 菜单开着时，点在露出的内容上的手势归菜单（点一下关闭）
                return mIsRightSlideOpen && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (!mEnableScrollView) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // Only a swipe that would change the state is claimed; a leftward swipe while
                    // the menu is open, for example, stays with the children.
                    boolean towardsOpen = !mIsRightSlideOpen && dx < 0;
                    boolean towardsClose = mIsRightSlideOpen && dx > 0;
                    // 手指下面能横向滚动的子 View（如 ViewPager 还没到最后一页）优先
                    if ((towardsOpen || towardsClose) && !canContentScroll(dx < 0 ? 1 : -1, ev.getX(), ev.getY())) {
                        // Intercepting sends CANCEL to the child and routes the rest of the
                        // gesture to onTouchEvent.
                        startDrag(ev.getX());
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!hasRightMenu()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsDragging = false;
                return mEnableScrollView || (mIsRightSlideOpen && isOnContent(ev.getX()));
            case MotionEvent.ACTION_MOVE:
                // Needed when this layout took the down event itself; unlike the intercept path,
                // this check ignores both direction and vertical movement.
                if (!mIsDragging && mEnableScrollView && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev.getX());
                }
                if (mIsDragging) {
                    // Moving the finger 30px left adds 30 to scrollX; the clamp keeps scrollX
                    // between 0 and the menu width.
                    int x = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    // With an 864px menu, releasing at scrollX 500 opens the menu and releasing at
                    // 400 closes it.
                    mIsDragging = false;
                    // 松手时过了一半就打开，否则关闭
                    setRightSlideOpen(getScrollX() > getMenuWidth() / 2);
                } else if (mIsRightSlideOpen && isOnContent(ev.getX())) {
                    closeRightSlide();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    // 回到拖动前的状态
                    setRightSlideOpen(mIsRightSlideOpen);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        stopAnimation();
        mIsDragging = true;
        mLastX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 内容里手指下面的 View 能否朝 direction（1 向右，-1 向左）横向滚动
     */
    private boolean canContentScroll(int direction, float x, float y) {
        View content = getChildAt(0);
        // Adds scrollX because the whole layout is scrolled: x 100 at scrollX 864 lands at content
        // x 964.
        float cx = x + getScrollX() - content.getLeft();
        float cy = y + getScrollY() - content.getTop();
        if (cx < 0 || cx >= content.getWidth() || cy < 0 || cy >= content.getHeight()) {
            return false;
        }
        return canScroll(content, direction, cx, cy);
    }

    private boolean canScroll(View view, int direction, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float sx = x + view.getScrollX();
            float sy = y + view.getScrollY();
            // Checks the topmost children first and recurses into those under the point; the first
            // one that can scroll ends the search.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && sx >= child.getLeft() && sx < child.getRight()
                        && sy >= child.getTop() && sy < child.getBottom()
                        && canScroll(child, direction, sx - child.getLeft(), sy - child.getTop())) {
                    return true;
                }
            }
        }
        return view.canScrollHorizontally(direction);
    }
}
