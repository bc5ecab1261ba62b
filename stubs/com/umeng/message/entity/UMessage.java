package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Stand-in for the Umeng push SDK's message, which can't be had here: read from the message JSON,
// {"body":{"ticker","title","text","custom"},"extra":{key:value,...}}; missing texts stay null.
public class UMessage {

    public String ticker;
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra = new HashMap<String, String>();

    public UMessage(JSONObject json) throws JSONException {
        JSONObject mBody = json.getJSONObject("body");
        ticker = mBody.optString("ticker", null);
        title = mBody.optString("title", null);
        text = mBody.optString("text", null);
        custom = mBody.optString("custom", null);
        JSONObject mExtra = json.optJSONObject("extra");
        if (mExtra != null) {
            Iterator<String> mKeys = mExtra.keys();
            while (mKeys.hasNext()) {
                String mKey = mKeys.next();
                extra.put(mKey, mExtra.getString(mKey));
            }
        }
    }
}
