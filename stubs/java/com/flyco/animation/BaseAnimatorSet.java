/* Stand-in for FlycoAnimation (not served): the base of the dialog show/dismiss animations.
   An AnimatorSet built by setAnimation(View) and played on the dialog's content view. */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    /** Fills animatorSet with the animators for view. */
    public abstract void setAnimation(View view);

    /** Plays the animation on view; end runs when it finishes (may be null). */
    public void playOn(View view, final Runnable end) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (end != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animatorSet.start();
    }
}
