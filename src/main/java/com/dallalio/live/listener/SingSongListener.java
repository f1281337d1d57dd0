/*
 * Callback that hands one MusicRespone to its implementer in a single call.
 */
package com.dallalio.live.listener;

import com.dallalio.live.entity.response.MusicRespone;

public interface SingSongListener {
    void onSingSongItem(MusicRespone musicRespone);
}
