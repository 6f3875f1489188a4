// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuicore; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// IM login and logout through the IM stand-in; remembers the application for TUICore.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        TUICore.appContext = context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(context, sdkAppId, null);
        V2TIMManager.getInstance().login(userId, userSig, relay(callback));
        // TUIKit's live module keeps the signed-in user's profile from the login on
        TUIKitLive.getLoginUserInfo();
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(relay(callback));
    }

    private static V2TIMCallback relay(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }
}
