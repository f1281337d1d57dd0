/*
 * Contract for a drawing loop that starts, stops and paints registered drawables onto a canvas.
 */
package com.dallalio.hipraiseanimation.base;

import android.graphics.Canvas;

public interface IDrawTask {
    void start();
    void stop();
    void draw(Canvas canvas);

    void addDrawable(IDrawable drawable);
    void clearDrawable();//清空所有IDrawable
}
