/*
 * Holds the mic-link-established frame without extending BaseSocket: it declares its own data
 * field of type BuildLinkMic, which wraps one LinkMicData under the key link_mic_data. Reading a
 * stream address takes two hops, getData().getLink_mic_data(), and either hop returns null when
 * the frame omits that object.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "build_link_mic": a mic link is up. user_push is set for the linked user's own stream,
 * user_pull is what the others play.
 */
public class BuildLinkMicMsg {
    /**
     * Declared here rather than inherited, so this type is not a BaseSocket and cannot be handled
     * as one.
     */
    private BuildLinkMic data;

    public BuildLinkMic getData() {
        return data;
    }

    public void setData(BuildLinkMic data) {
        this.data = data;
    }

    public static class BuildLinkMic {
        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * Every field is a plain string copied from the frame; link_mic_id is the same key that
         * the invite and finish frames carry in their own LinkMicData classes.
         */
        public static class LinkMicData {
            private String user_id;
            private String user_push;
            private String user_pull;
            private String link_mic_id;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_push() {
                return user_push;
            }

            public void setUser_push(String user_push) {
                this.user_push = user_push;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
