/*
 * Typed payload for the PK-start frame. BaseSocket supplies the data field and this class fixes
 * its type to DataBean, whose four fields are filled by name from the frame's data object; a field
 * absent from the frame stays null.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "beginPk": the PK starts; pk_id identifies it for the following PK frames.
 */
public class BeginPk extends BaseSocket<BeginPk.DataBean> {
    public static class DataBean {
        private String pk_id;
        private String pk_type;
        /**
         * active_info and target_info are stored and returned as given, and no field inside them
         * is read here.
         */
        private ActiveInfo active_info;
        private TargetInfo target_info;

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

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
    }
}
