/*
 * Callbacks for a string response, whose handler may throw JSONException, or a failure code and
 * message.
 */
package com.ralbedex.shengmo.net;

import org.json.JSONException;

public interface HttpCodeListener {
    void onSuccess(String response) throws JSONException;

    void onFail(int code, String msg);
}
