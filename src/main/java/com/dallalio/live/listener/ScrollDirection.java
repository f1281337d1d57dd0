/*
 * Two constants that name a vertical scroll direction, up or down.
 */
package com.dallalio.live.listener;

public enum ScrollDirection {
    SCROLL_UP, SCROLL_DOWN
}
