/*
 * Text view that counts numeric strings up from zero over one second, using a ValueAnimator whose
 * updates write truncated intermediate values. mShifting marks those writes so the overridden
 * setText can tell them apart from outside calls, which cancel a running animation.
 */
package com.dallalio.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.math.BigDecimal;

/**
 * 数字滚动的 TextView：setNumberString 让数字从 0 滚到目标值，结束时显示的正是传入的字符串
 * （空的或不是数字的字符串直接显示）。滚动中再直接 setText 会停下滚动，以后设的文字为准
 */
public class ShiftyTextview extends AppCompatTextView {

    private static final long DURATION = 1000;

    private ValueAnimator mAnimator;
    /**
     * True only during the animator's own setText call.
     */
    private boolean mShifting;

    public ShiftyTextview(Context context) {
        super(context);
    }

    public ShiftyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(final String number) {
        BigDecimal target = null;
        if (!TextUtils.isEmpty(number)) {
            try {
                // trim lets padded input such as " 12 " parse, while the final frame still shows
                // the untrimmed string.
                target = new BigDecimal(number.trim());
            } catch (NumberFormatException e) {
                target = null;
            }
        }
        if (target == null) {
            setText(number);
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // 小数位数跟传入的一样，例如 "12.50" 滚动中显示 "3.27"、"8.91" 这样的两位小数
        final int scale = Math.max(target.scale(), 0);
        mAnimator = ValueAnimator.ofFloat(0, target.floatValue());
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> {
            String text;
            // The last frame shows the caller's string itself, so float rounding never reaches the
            // final text.
            if (animation.getAnimatedFraction() >= 1f) {
                text = number;
            } else {
                float value = (float) animation.getAnimatedValue();
                // new BigDecimal(float) keeps the float's exact binary value, so truncation turns
                // 3.2799999 into 3.27 rather than rounding it up.
                text = new BigDecimal(value).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
            }
            mShifting = true;
            setText(text);
            mShifting = false;
        });
        mAnimator.start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mShifting && mAnimator != null) {
            mAnimator.cancel();
        }
        super.setText(text, type);
    }
}
