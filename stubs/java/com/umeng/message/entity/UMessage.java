/* Stand-in for Umeng push 6.x UMessage (served artifact not usable): a push message read from its
   JSON, {"display_type": ..., "body": {"title": ..., "text": ..., "ticker": ...}}. */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String display_type;
    public String title;
    public String text;
    public String ticker;
    private final JSONObject mRaw;

    public UMessage(JSONObject json) throws JSONException {
        mRaw = json;
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            ticker = body.optString("ticker");
        }
    }

    /** The JSON the message was built from. */
    public JSONObject getRaw() {
        return mRaw;
    }
}
