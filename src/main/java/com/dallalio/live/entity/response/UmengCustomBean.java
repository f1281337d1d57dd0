package com.dallalio.live.entity.response;

/**
 * A Umeng custom message. body.custom is itself a JSON string that is parsed again into
 * BodyBean.CustomBean; the app also builds a CustomBean itself for the unread count.
 */
public class UmengCustomBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String custom;

        public String getCustom() {
            return custom;
        }

        /**
         * header tells what the message is about, e.g. "unread".
         */
        public static class CustomBean {
            private String header;
            private int unread_total;

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public int getUnread_total() {
                return unread_total;
            }

            public void setUnread_total(int unread_total) {
                this.unread_total = unread_total;
            }
        }
    }
}
