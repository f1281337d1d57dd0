package com.dallalio.live.entity.response.socket;

/**
 * Frame "acing": PK punishment phase. time is a count of seconds sent as a string.
 */
public class Acing extends BaseSocket<Acing.DataBean> {
    public static class DataBean {
        private String text;
        private String time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
