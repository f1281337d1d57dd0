/*
 * Typed payload for the PK result frame. win_status is kept as a string, so checks against "0",
 * "1" or "-1" must use string equality, under which "1" and "01" differ.
 */
package com.dallalio.live.entity.response.socket;

/**
 * Frame "pkResult": win_status "0" draw, "1" won, "-1" lost, as seen by user_id.
 */
public class PkResult extends BaseSocket<PkResult.DataBean> {
    public static class DataBean {
        private String win_status;
        private String user_id;

        public String getWin_status() {
            return win_status;
        }

        public void setWin_status(String win_status) {
            this.win_status = win_status;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
