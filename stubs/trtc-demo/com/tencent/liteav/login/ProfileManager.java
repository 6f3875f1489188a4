// Stand-in for the TRTC demo's login module (com.tencent.liteav.login, Tencent's demo source, not
// served; its profile lookups go to the demo's login server). Holds the logged-in user's profile as
// the app sets it; a lookup answers with the profile it holds for that id, else one with the id only.
package com.tencent.liteav.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ProfileManager {
    private static ProfileManager instance;
    private UserModel userModel = new UserModel();

    public static synchronized ProfileManager getInstance() {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel model) {
        userModel = model;
    }

    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(userId)) {
                callback.onFailed(-1, "用户不存在");
                return;
            }
            if (userId.equals(userModel.userId)) {
                callback.onSuccess(userModel);
                return;
            }
            UserModel model = new UserModel();
            model.userId = userId;
            callback.onSuccess(model);
        });
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }
}
