/*
 * Callback that receives two strings: a click_action and its value.
 */
package com.dallalio.live.listener;

public interface RoomTypeListener {
    void onCallBack(String click_action, String value);
}
