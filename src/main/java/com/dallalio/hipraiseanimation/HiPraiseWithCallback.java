/*
 * One heart praise. Each toDrawable call makes a fresh drawable that fixes its start time at the
 * first frame it draws, then computes position and alpha from the elapsed fraction of DURATION.
 * When the fraction reaches 1 it marks itself finished, fires the callback once and draws nothing
 * on that frame.
 */
package com.dallalio.hipraiseanimation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dallalio.hipraiseanimation.base.IDrawable;
import com.dallalio.hipraiseanimation.base.IPraise;

import java.util.Random;

/**
 * 一个点赞（爱心）：从画布底部中间飘到顶部，左右摆动、逐渐变淡，播完回调 OnDrawCallback
 */
public class HiPraiseWithCallback implements IPraise {

    /** 一个爱心从出现到消失的时间 */
    private static final long DURATION = 3000;
    private static final Random RANDOM = new Random();

    private Bitmap mBitmap;
    private OnDrawCallback mCallback;

    public HiPraiseWithCallback(Bitmap bitmap, OnDrawCallback callback) {
        mBitmap = bitmap;
        mCallback = callback;
    }

    @Override
    public IDrawable toDrawable() {
        return new PraiseDrawable();
    }

    private class PraiseDrawable implements IDrawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /** 左右摆动的幅度（占画布宽度的比例）和方向，每个爱心随机 */
        private final float mSwing = (RANDOM.nextFloat() * 0.3f + 0.1f) * (RANDOM.nextBoolean() ? 1 : -1);
        /**
         * -1 means not started yet; the stamp of the first draw becomes the start time.
         */
        private long mStartStamp = -1;
        private boolean mFinished;

        @Override
        public void draw(Canvas canvas, long stamp) {
            if (mFinished) {
                return;
            }
            if (mStartStamp < 0) {
                mStartStamp = stamp;
            }
            float fraction = (stamp - mStartStamp) / (float) DURATION;
            if (fraction >= 1f) {
                mFinished = true;
                if (mCallback != null) {
                    mCallback.onFinish();
                }
                return;
            }
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // sin(fraction·π) is 0 at both ends and peaks at fraction 0.5, so the heart drifts out
            // and back toward the centre line. Example: fraction 0.5, swing 0.25 and width 1000
            // shift x by 250.
            float x = (width - mBitmap.getWidth()) / 2f
                    + (float) Math.sin(fraction * Math.PI) * mSwing * width;
            // y moves from the bottom edge at fraction 0 up to 0 at the top; alpha at fraction 0.5
            // is (int)(127.5) = 127.
            float y = (height - mBitmap.getHeight()) * (1f - fraction);
            mPaint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawBitmap(mBitmap, x, y, mPaint);
        }

        @Override
        public boolean isFinished() {
            return mFinished;
        }
    }
}
