/*
 * Behaves like a plain StringRequest except in how the raw response bytes become the String handed
 * to the listener.
 */
package com.ralbedex.shengmo.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/** A Volley string request whose answer is read as UTF-8 whatever charset the server names. */
public class MyStringRequest extends StringRequest {

    public MyStringRequest(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The Content-Type header plays no part in decoding, but cache headers are still parsed,
        // so Volley's caching stays the same.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
