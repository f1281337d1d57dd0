/*
 * Payload type for a BaseSocket message whose DataBean wraps a single LiveGiftBean; gift_info
 * stays null until it is set.
 */
package com.dallalio.live.entity.response.socket;

import com.dallalio.live.entity.response.bean.LiveGiftBean;

public class UnlockGiftInfo extends BaseSocket<UnlockGiftInfo.DataBean>{
    public static class DataBean{
        private LiveGiftBean gift_info;

        public LiveGiftBean getGift_info() {
            return gift_info;
        }

        public void setGift_info(LiveGiftBean gift_info) {
            this.gift_info = gift_info;
        }
    }
}
