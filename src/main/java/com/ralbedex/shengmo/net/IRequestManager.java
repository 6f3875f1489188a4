/*
 * Contract for issuing requests: post with a string map or a JSON string, get, put and delete,
 * each reporting its outcome to the given IRequestCallback.
 */
package com.ralbedex.shengmo.net;

import java.util.Map;

public interface IRequestManager {

    void post(String url, Map<String, String> map,IRequestCallback callback);

    void post(String url, String json, IRequestCallback callback);

    void get(String url, IRequestCallback callback);

    void put(String url, Map<String, String> map,IRequestCallback callback);

    void delete(String url, Map<String, String> map,IRequestCallback callback);

}
