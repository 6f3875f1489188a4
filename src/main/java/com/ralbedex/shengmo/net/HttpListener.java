/*
 * Callbacks that receive either a string response or a failure message.
 */
package com.ralbedex.shengmo.net;

/**
 * 用来监听接收 String 类型数据的请求回调
 */
public interface HttpListener {

    void onSuccess(String response);

    void onFail(String msg);


}
