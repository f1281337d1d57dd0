/* Stand-in for the Sobot SDK's Information (com.sobot.chat, not served): who opens the chat. */
package com.sobot.chat.api.model;

public class Information {

    private String app_key;
    private String partnerid;
    private String user_nick;
    private String user_tels;
    private String face;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    /** The app's own user id. */
    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    /** Avatar url. */
    public void setFace(String face) {
        this.face = face;
    }
}
