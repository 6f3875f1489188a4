/*
 * Callbacks for a request that returns a path plus raw bytes, or a failure message.
 */
package com.ralbedex.shengmo.net;

/**
 * 用来监听装有 byte[] 数据的请求回调
 */
public interface HttpByteListener {

    void onSuccess(String filePath, byte[] response);

    void onFail(String msg);

}
