// Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify, not served here; it needs the
// carrier's network and a device). The service is unavailable here: every token request fails,
// so the app falls back to password login.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    /** The result code and message reported for every request: no carrier network here. */
    public static final String UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"one-tap sign-in unavailable\"}";

    private final UMTokenResultListener listener;
    private boolean loggerEnable;
    private String authSdkInfo;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }
}
