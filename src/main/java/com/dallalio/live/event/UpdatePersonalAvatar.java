/*
 * Plain event holding one type string; it does not extend BaseEvent.
 */
package com.dallalio.live.event;

public class UpdatePersonalAvatar {

    private String type;


    public UpdatePersonalAvatar(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }
}
