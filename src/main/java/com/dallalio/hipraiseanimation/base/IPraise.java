/*
 * Turns one praise into a drawable that animates it.
 */
package com.dallalio.hipraiseanimation.base;

public interface IPraise {
    /**
     * 新点赞
     */
    IDrawable toDrawable();
}
