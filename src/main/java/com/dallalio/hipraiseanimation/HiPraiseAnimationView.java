/*
 * A View that owns a DrawTask holding the praise drawables still being played. addPraise turns
 * each IPraise into an IDrawable and hands it to the task; onDraw asks the task to draw the
 * current frame, and the task keeps requesting frames while any drawable is unfinished. The
 * running flag, set by start and cleared by stop, controls both adding and drawing, so praises
 * added before start or after stop are dropped.
 */
package com.dallalio.hipraiseanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.dallalio.hipraiseanimation.base.IDrawTask;
import com.dallalio.hipraiseanimation.base.IDrawable;
import com.dallalio.hipraiseanimation.base.IPraise;
import com.dallalio.hipraiseanimation.base.IPraiseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 点赞动画视图：addPraise 加进来的爱心在这里逐帧画出来，画完的自动移除。
 * start 之后才画（页面 onResume），stop 后停下并清空（onStop）
 */
public class HiPraiseAnimationView extends View implements IPraiseView {

    private final DrawTask mDrawTask = new DrawTask();

    public HiPraiseAnimationView(Context context) {
        super(context);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addPraise(IPraise praise) {
        // toDrawable is called even while stopped; the task then throws the result away.
        mDrawTask.addDrawable(praise.toDrawable());
    }

    public void start() {
        mDrawTask.start();
    }

    public void stop() {
        mDrawTask.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDrawTask.draw(canvas);
    }

    /**
     * 保存正在播的爱心；draw 用同一个时戳画完这一帧，还有没播完的就约下一帧
     */
    private class DrawTask implements IDrawTask {

        private final List<IDrawable> mDrawables = new ArrayList<>();
        private boolean mRunning;

        @Override
        public void start() {
            mRunning = true;
            // Requests one frame; after that, draw keeps the loop going only while drawables
            // remain.
            postInvalidateOnAnimation();
        }

        @Override
        public void stop() {
            mRunning = false;
            clearDrawable();
        }

        @Override
        public void draw(Canvas canvas) {
            if (!mRunning) {
                return;
            }
            // One timestamp per frame keeps all hearts in step, and each one measures its progress
            // from its own first stamp.
            long stamp = SystemClock.uptimeMillis();
            Iterator<IDrawable> iterator = mDrawables.iterator();
            while (iterator.hasNext()) {
                IDrawable drawable = iterator.next();
                drawable.draw(canvas, stamp);
                if (drawable.isFinished()) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove();
                }
            }
            // When the list is empty, no frame is requested and the loop idles until addDrawable
            // or start posts one.
            if (!mDrawables.isEmpty()) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        public void addDrawable(IDrawable drawable) {
            if (!mRunning) {
                return;
            }
            mDrawables.add(drawable);
            postInvalidateOnAnimation();
        }

        @Override
        public void clearDrawable() {
            mDrawables.clear();
            // Redraws once to wipe hearts already on screen; because stop clears the flag first,
            // that draw returns early and leaves a blank frame.
            invalidate();
        }
    }
}
