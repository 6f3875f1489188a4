// Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify, not served here; it needs the
// carrier's network). Receives the token results, which this stand-in always reports as failed.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
