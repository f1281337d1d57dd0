/*
 * Holds a link-mic reply message as a plain nested data tree. An outer envelope holds emit, msg,
 * code and a data payload; the payload wraps link_mic_data, which carries three int counters and a
 * list of avatar entries. Every method only gets or sets one field, so values come back exactly as
 * set. Nothing is validated, and unset fields keep Java's defaults: null for objects and lists,
 * zero for ints.
 */
package com.dallalio.live.entity.response.socket;

import java.util.List;

public class ReplyLinkMicMsg {

    private String emit;
    private String msg;
    private int code;
    private ReplyLinkMic data;

    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ReplyLinkMic getData() {
        return data;
    }

    public void setData(ReplyLinkMic data) {
        this.data = data;
    }

    /**
     * Middle layer of the payload whose only content is the link_mic_data object, so callers must
     * null-check both getData() and getLink_mic_data() before reading any counter.
     */
    public static class ReplyLinkMic {

        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public static class LinkMicData {

            private int reply_total;
            private int active_total;
            private int link_mic_total;
            /**
             * The avatar list is stored apart from the three totals, and nothing here ties its
             * size to any of them.
             */
            private List<UserAvatar> data;

            public int getReply_total() {
                return reply_total;
            }

            public void setReply_total(int reply_total) {
                this.reply_total = reply_total;
            }

            public int getActive_total() {
                return active_total;
            }

            public void setActive_total(int active_total) {
                this.active_total = active_total;
            }

            public int getLink_mic_total() {
                return link_mic_total;
            }

            public void setLink_mic_total(int link_mic_total) {
                this.link_mic_total = link_mic_total;
            }

            public List<UserAvatar> getData() {
                return data;
            }

            public void setData(List<UserAvatar> data) {
                this.data = data;
            }

            public static class UserAvatar{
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
