package com.dallalio.live.entity.response.bean;

/**
 * Upload request sent by the web page: type is "images" or "videos"; _callbackId names the JS
 * callback that gets the result.
 */
public class UploadFileBean {
    private String ticket_type;
    private String _callbackId;
    private String type;

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String get_callbackId() {
        return _callbackId;
    }

    public void set_callbackId(String _callbackId) {
        this._callbackId = _callbackId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
