/*
 * Two callbacks with one signature, each taking a position, a file path and a SendGiftBean: one
 * for completion and one for a missing resource.
 */
package com.dallalio.live.listener;

import com.dallalio.live.entity.response.bean.SendGiftBean;

public interface GiftSwitchPlayAnimListener {

    void onComplete(int position, String path, SendGiftBean sendGiftBean);

    void onMissingResource(int position, String path, SendGiftBean mSendGiftBean);
}
