// Stand-in for Qiniu RTC's JSON helper (com.qiniu.droid.rtc.utils, not served; the SDK runs on
// native WebRTC code and Qiniu's servers).
package com.qiniu.droid.rtc.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** Puts the value, logging instead of throwing when the key or value is invalid. */
    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Log.w("JsonUtils", "put " + key + ": " + e.getMessage());
        }
    }
}
