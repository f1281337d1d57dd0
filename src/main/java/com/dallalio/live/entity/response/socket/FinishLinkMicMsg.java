/*
 * Holds the mic-link-end frame in its own data field. FinishLinkMic carries the message text and,
 * inside LinkMicData, the id of the link that ended.
 */
package com.dallalio.live.entity.response.socket;

import java.io.Serializable;

/**
 * Frame "finish_link_mic": a mic link ended. FinishLinkMic is Serializable because it is passed
 * to EndConnectVoiceDialog in a Bundle.
 */
public class FinishLinkMicMsg {
    private FinishLinkMic data;

    public FinishLinkMic getData() {
        return data;
    }

    public void setData(FinishLinkMic data) {
        this.data = data;
    }

    /**
     * Java serialization requires every nested object to be Serializable as well, which is why
     * LinkMicData also implements it; otherwise serializing FinishLinkMic would throw
     * NotSerializableException.
     */
    public static class FinishLinkMic implements Serializable {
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

        public static class LinkMicData implements Serializable {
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
