/*
 * Callback that receives a single url string from its caller.
 */
package com.dallalio.live.listener;

public interface MusicCallBack {
    void callback(String url);
}
