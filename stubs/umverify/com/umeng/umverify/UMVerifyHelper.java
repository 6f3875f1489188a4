// Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify, not served here; it needs the
// carrier's network and a device). The service is unavailable here: every token request fails,
// so the app falls back to password login.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    /** The result code and message reported for every request: no carrier network here. */
    public static final String UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"one-tap sign-in unavailable\"}";

    private UMTokenResultListener listener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig authUIConfig;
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

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /** The look of the sign-in page; the page is never shown here. */
    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    /** No pre-login was started, so there is no listener to release. */
    public void releasePreLoginResultListener() {
    }

    /** No custom views or layouts are added to the page here. */
    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /** Asks for the token of the phone's number: unavailable here, so the listener hears the failure. */
    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed(UNAVAILABLE);
        }
    }

    /** The sign-in page is never open here. */
    public void quitLoginPage() {
    }
}
