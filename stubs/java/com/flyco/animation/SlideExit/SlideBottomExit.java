/* Stand-in for FlycoAnimation's SlideBottomExit (not served): the view slides down out of the window. */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float dy = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, dy),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
