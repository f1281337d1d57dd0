/* Stand-in for SVGAPlayer-Android SVGAParser (not served): no download and no decoding; every URL
   yields an animation entity, handed over on the main thread. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import java.net.URL;

public class SVGAParser {

    private static final long ANIMATION_MS = 2000;

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity(ANIMATION_MS)));
    }

    public interface ParseCompletion {
        void onComplete(@NotNull SVGAVideoEntity videoItem);

        void onError();
    }
}
