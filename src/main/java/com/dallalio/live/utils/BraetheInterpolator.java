/*
 * Maps progress from 0 to 1 through sin(πx), which is 0 at both ends and 1 at the midpoint; for
 * example, 0.25 gives about 0.71.
 */
package com.dallalio.live.utils;

import android.animation.TimeInterpolator;

/**
 * 呼吸插值器：每个周期从 0 平滑升到 1 再回到 0，
 * 所以缩放动画会先缩小再恢复原大小，像呼吸一样。
 */
public class BraetheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
