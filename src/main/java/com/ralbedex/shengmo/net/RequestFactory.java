/*
 * Supplies callers an IRequestManager by returning OkHttpRequestManager.getInstance(), so call
 * sites never name the implementation.
 */
package com.ralbedex.shengmo.net;

public class RequestFactory {

    public static IRequestManager getRequestManager() {
        return OkHttpRequestManager.getInstance();
    }
}
