/*
 * A view that accepts praises to show as animations.
 */
package com.dallalio.hipraiseanimation.base;

public interface IPraiseView {

    void addPraise(IPraise praise);

}
