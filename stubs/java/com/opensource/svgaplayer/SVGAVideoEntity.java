/* Stand-in for SVGAPlayer-Android SVGAVideoEntity (not served): nothing is decoded; it only says how
   long the animation runs. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    /** Play time of the stand-in animation, ms. */
    final long durationMs;

    SVGAVideoEntity(long durationMs) {
        this.durationMs = durationMs;
    }
}
