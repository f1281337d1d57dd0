package com.dallalio.live.entity.response.socket;

/**
 * Frame "pking": PK countdown tick; time is a count of seconds sent as a string.
 */
public class Pking extends BaseSocket<Pking.DataBean> {
    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
