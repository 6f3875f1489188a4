/*
 * Request callback that receives the response string on success or the Throwable on failure.
 */
package com.ralbedex.shengmo.net;

public interface IRequestCallback {

    void onSuccess(String response);

    void onFailure(Throwable e);

}
