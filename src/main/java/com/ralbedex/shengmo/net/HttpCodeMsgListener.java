package com.ralbedex.shengmo.net;

/**
 * 主要用来监听响应包含 {code:200, data:{}, msg:""} 这格式的数据
 */
public interface HttpCodeMsgListener {
    /**
     * The msg and data fields of the envelope arrive as separate arguments, with data still a
     * string.
     */
    void onSuccess(String msg, String data);

    void onFail(int code, String msg);
}
