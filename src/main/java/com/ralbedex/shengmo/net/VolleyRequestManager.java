/*
 * Implements the app's request interface on top of Volley. Each method builds a string request
 * whose success and error listeners forward to the caller's IRequestCallback, then adds it to the
 * shared MyApp.mQueue. Requests run asynchronously, so every method returns before its callback
 * fires, and results arrive only through onSuccess or onFailure. The map-based POST, PUT and
 * DELETE share requestWithBody, which sends the map as form parameters, while the JSON POST sends
 * the raw string as a UTF-8 body. A shared instance is reached through getInstance.
 */
package com.ralbedex.shengmo.net;

import android.util.Log;

import com.ralbedex.shengmo.application.MyApp;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class VolleyRequestManager implements IRequestManager {

    public static VolleyRequestManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The holder idiom means sInstance is created only when this class is first loaded, on the
     * first getInstance call, and JVM class initialization creates it once even across threads.
     */
    private static class SingletonHolder {
        private static final VolleyRequestManager sInstance = new VolleyRequestManager();
    }

    @Override
    public void get(String url, final IRequestCallback requestCallback) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                requestCallback.onSuccess(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                requestCallback.onFailure(volleyError);
            }
        });
        // Adding the request to the queue is what sends it, so MyApp.mQueue must already be set
        // before any call, or this line throws a NullPointerException.
        MyApp.mQueue.add(request);
    }

    @Override
    public void post(final String url, final Map<String, String> map, final IRequestCallback requestCallback) {
        requestWithBody(url, map, requestCallback, Request.Method.POST);
    }

    @Override
    public void post(String url, final String json, final IRequestCallback requestCallback) {
        // Overriding getBody replaces Volley's default form encoding of getParams, so the JSON
        // string is sent verbatim as UTF-8 with the JSON content type.
        MyStringRequest request = new MyStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                requestCallback.onSuccess(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                requestCallback.onFailure(volleyError);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        };
        MyApp.mQueue.add(request);
    }

    @Override
    public void put(String url, Map<String, String> map, IRequestCallback requestCallback) {
        requestWithBody(url, map, requestCallback, Request.Method.PUT);
    }

    @Override
    public void delete(String url, Map<String, String> map, IRequestCallback requestCallback) {
        // DELETE carries its map in the body through the same form-parameter path as POST and PUT.
        requestWithBody(url, map, requestCallback, Request.Method.DELETE);
    }

    private void requestWithBody(final String url, final Map<String, String> map, final IRequestCallback requestCallback,
                                 int method) {
        // The map is captured by the anonymous subclass and returned from getParams, which Volley
        // form-encodes into the body when the request is sent; a null map throws at that point in
        // the log call.
        MyStringRequest request = new MyStringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // s is already a String, so toString yields the same text; the check only passes
                // null through unchanged.
                requestCallback.onSuccess(s != null ? s.toString() : null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                requestCallback.onFailure(volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Log.i("FragmentNear", "getParams: " + map.toString());
                return map;
            }
        };
        MyApp.mQueue.add(request);
    }

}
