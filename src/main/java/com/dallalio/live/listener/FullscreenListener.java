/*
 * Callback that reports fullscreen on or off as one boolean flag.
 */
package com.dallalio.live.listener;

public interface FullscreenListener {
    void isFullscreen(boolean fullscreen);
}
