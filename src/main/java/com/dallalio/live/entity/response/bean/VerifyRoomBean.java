package com.dallalio.live.entity.response.bean;

/**
 * Data of the getVerifyRoom reply: type selects how the room is entered (UmengLiveActivity
 * handles "1" to "5"), mode is the room mode ("2" a movie room), tips the text to show.
 */
public class VerifyRoomBean {
    private String type;
    private String mode;
    private String tips;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
