/* Stand-in for SVGAPlayer-Android SVGAImageView (not served): draws nothing; startAnimation() plays
   the entity once (it just waits for its play time) and then calls onFinished, so queues waiting on
   the animation move on. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback mCallback;
    private SVGAVideoEntity mVideoItem;
    private final Runnable mFinish = () -> {
        if (mCallback != null) {
            mCallback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public void startAnimation() {
        if (mVideoItem == null) {
            return;
        }
        removeCallbacks(mFinish);
        postDelayed(mFinish, mVideoItem.durationMs);
    }
}
