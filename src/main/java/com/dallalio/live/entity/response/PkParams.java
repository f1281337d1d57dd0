/*
 * Holds the PK options from a reply in two parts: preset lists in PkDefaultBean and one chosen
 * value per option in UserDefinedBean. A caller reads the presets to offer choices, writes each
 * pick through the UserDefinedBean setters, and can replace the whole chosen set with
 * setUser_defined. Nothing in these classes checks that a pick is one of the presets.
 */
package com.dallalio.live.entity.response;

import java.util.ArrayList;

/**
 * Pk.defaultPkOption: the preset choices (pk_default) and the values the anchor typed or picked
 * (user_defined). The duration is in seconds.
 */
public class PkParams {
    /**
     * Stays null unless filled from the reply, since nothing in this class assigns it.
     */
    private PkDefaultBean pk_default;
    private UserDefinedBean user_defined;

    public PkDefaultBean getPk_default() {
        return pk_default;
    }

    public UserDefinedBean getUser_defined() {
        return user_defined;
    }

    /**
     * Replaces the whole chosen set, so values set earlier on the old bean are not carried over.
     */
    public void setUser_defined(UserDefinedBean user_defined) {
        this.user_defined = user_defined;
    }

    /**
     * Preset lists offered in the PK set dialog.
     */
    public static class PkDefaultBean {
        private ArrayList<String> pk_topic;
        private ArrayList<String> ac_topic;
        private ArrayList<String> pk_duration;

        public ArrayList<String> getPk_topic() {
            return pk_topic;
        }

        public ArrayList<String> getAc_topic() {
            return ac_topic;
        }

        public ArrayList<String> getPk_duration() {
            return pk_duration;
        }
    }

    /**
     * The values sent with requestPk.
     */
    public static class UserDefinedBean {
        /**
         * Kept as a string, the same form as the entries of PkDefaultBean.pk_duration, so a preset
         * entry can be stored here without conversion.
         */
        private String pk_duration;
        private String pk_topic;
        private String ac_topic;

        public String getPk_duration() {
            return pk_duration;
        }

        public String getPk_topic() {
            return pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }

        public void setPk_topic(String pk_topic) {
            this.pk_topic = pk_topic;
        }

        public void setAc_topic(String ac_topic) {
            this.ac_topic = ac_topic;
        }
    }
}
