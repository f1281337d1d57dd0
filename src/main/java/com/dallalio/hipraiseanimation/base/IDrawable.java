package com.dallalio.hipraiseanimation.base;

import android.graphics.Canvas;

public interface IDrawable {
    /**
     * @param canvas 画布
     * @param stamp 开始下一帧绘制的时戳
     */
    void draw(Canvas canvas, long stamp);
    /**
     * 结束
     */
    boolean isFinished();
}
