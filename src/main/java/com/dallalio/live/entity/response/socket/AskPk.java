/*
 * Invite frame that extends BaseSocket with the nested DataBean as its type argument. The payload
 * pairs the two anchors, declared as ActiveInfo and TargetInfo, with four settings kept as
 * strings.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "askPk": another anchor invites this one to a PK.
 */
public class AskPk extends BaseSocket<AskPk.DataBean> {
    public static class DataBean {
        /**
         * Declared as ActiveInfo rather than TargetInfo although both hold the same record, so
         * each side keeps its own type.
         */
        private ActiveInfo active_info;
        private TargetInfo target_info;
        /**
         * pk_duration is text; timers built from it need it parsed to a number first.
         */
        private String pk_duration;
        private String pk_topic;
        private String ac_topic;
        /**
         * Checks like "1".equals(pk_type) give false for a null value instead of throwing.
         */
        private String pk_type;

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfo active_info) {
            this.active_info = active_info;
        }

        public TargetInfo getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfo target_info) {
            this.target_info = target_info;
        }

        public String getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }

        public String getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(String pk_topic) {
            this.pk_topic = pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(String ac_topic) {
            this.ac_topic = ac_topic;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }
    }
}
