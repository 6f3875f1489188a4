/*
 * Stand-in for TUIKitLive, the entry of Tencent's TUIKit live module (a Tencent demo module that
 * no registry serves): it keeps the application context and answers the signed-in IM user's
 * profile from the IM service, asked from the IM login on (TUILogin), so that the first call has it.
 */
package com.tencent.qcloud.tim.tuikit.live;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

public class TUIKitLive {
    private static Context sAppContext;
    private static V2TIMUserFullInfo sLoginUserInfo;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * The signed-in user's profile as the IM service last answered it, asked again at each call; until
     * it first answers for him, a new profile (a plain user's, no role). The last one known when no one
     * is signed in.
     */
    public static V2TIMUserFullInfo getLoginUserInfo() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (loginUser != null && !loginUser.isEmpty()) {
            if (sLoginUserInfo == null || !loginUser.equals(sLoginUserInfo.getUserID())) {
                sLoginUserInfo = new V2TIMUserFullInfo();
            }
            V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(loginUser), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> infos) {
                    if (infos != null && !infos.isEmpty()) {
                        sLoginUserInfo = infos.get(0);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
        return sLoginUserInfo;
    }
}
