/*
 * Single callback that delivers one String result to its implementer.
 */
package com.dallalio.live.listener;

public interface DialogListener {
    void onComplete(String s);
}
