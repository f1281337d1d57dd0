/*
 * Holds the invitation frame in its own data field. InviteLinkMic pairs the prompt text with
 * LinkMicData, whose only field is the link_mic_id of the proposed link.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "invite_link_mic": the anchor invites this viewer to link mics.
 */
public class InviteLinkMicMsg {
    private InviteLinkMic data;

    public InviteLinkMic getData() {
        return data;
    }

    public void setData(InviteLinkMic data) {
        this.data = data;
    }

    public static class InviteLinkMic {
        private String content;
        private LinkMicData link_mic_data;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * This LinkMicData is a separate class from the same-named ones in the build and finish
         * frames, so an instance of one cannot be passed where another is expected; the only thing
         * they share is the link_mic_id key.
         */
        public static class LinkMicData {
            private String link_mic_id;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }
        }
    }
}
