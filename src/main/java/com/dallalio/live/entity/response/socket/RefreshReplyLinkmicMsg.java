/*
 * Holds the mic-request list frame in its own data field. RefreshReplyLinkmic wraps LinkMicData,
 * which carries reply_total and a list of the requesters' avatars. reply_total and the list size
 * come from separate fields of the frame, and nothing here keeps them equal; for example, a total
 * of 5 can be held alongside a list of three avatars.
 */
package com.dallalio.live.entity.response.socket;

import java.io.Serializable;
import java.util.List;

/**
 * Frame "refresh_reply_linkmic": the list of viewers asking to link mics changed. LinkMicData is
 * Serializable because StartLiveActivity passes it in a Bundle.
 */
public class RefreshReplyLinkmicMsg {
    private RefreshReplyLinkmic data;

    public RefreshReplyLinkmic getData() {
        return data;
    }

    public void setData(RefreshReplyLinkmic data) {
        this.data = data;
    }

    public static class RefreshReplyLinkmic {
        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public static class LinkMicData implements Serializable {
            /**
             * reply_total is an int, so a frame without it yields 0; data stays null, not an empty
             * list, when its key is absent.
             */
            private int reply_total;
            private List<UserAvatar> data;

            public int getReply_total() {
                return reply_total;
            }

            public void setReply_total(int reply_total) {
                this.reply_total = reply_total;
            }

            public List<UserAvatar> getData() {
                return data;
            }

            public void setData(List<UserAvatar> data) {
                this.data = data;
            }

            /**
             * UserAvatar must be Serializable too, because it sits inside the list that is
             * serialized with LinkMicData.
             */
            public static class UserAvatar implements Serializable {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
