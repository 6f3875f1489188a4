/*
 * Handles the server reply to a user info request and routes it by the numeric retcode in the JSON
 * body. Codes 2000 and 2001 open chat with the raw response. Code 3001 builds a stamp dialog whose
 * item listener goes back to the activity through this object. Any other code shows the server's
 * msg text as a toast. Malformed JSON is only printed, and network failures are only logged.
 */
package com.ralbedex.shengmo.activity.user;

import android.util.Log;

import com.ralbedex.shengmo.bean.DialogStampData;
import com.ralbedex.shengmo.customview.StampDialogNew;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoRequestCallback implements IRequestCallback {
    /**
     * Left package-visible so UserInfoStampItemListener can reach the activity through this
     * callback.
     */
    final UserInfoActivity activity;

    UserInfoRequestCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject o = new JSONObject(s);
            int retcode = o.getInt("retcode");
            switch (retcode) {
                case 2000:
                case 2001:
                    // The whole response string is passed on, not the parsed object.
                    activity.toChatActivity(s);
                    break;
                case 3001:
                    // The dialog needs the user's nickname, so 3001 is ignored when user info has
                    // not loaded.
                    if (activity.userInfoBean == null || activity.userInfoBean.getData() == null) {
                        return;
                    }
                    // The same string is parsed a second time, with Gson, into a typed bean for
                    // the stamp values.
                    DialogStampData dialogStampData = new Gson().fromJson(s, DialogStampData.class);
                    DialogStampData.DataBean dataBean = dialogStampData.getData();
                    // The three basic stamp values are turned into strings with + "" before being
                    // passed.
                    StampDialogNew stampDialogNew = new StampDialogNew(activity, activity.uid, activity.userInfoBean.getData().getNickname(),
                            dataBean.getWallet_stamp(), dataBean.getBasicstampX() + "", dataBean.getBasicstampY() + "", dataBean.getBasicstampZ() + "",dataBean.getSex());
                    stampDialogNew.setOnSimpleItemListener(new UserInfoStampItemListener(this));
                    break;
                default:
                    // If msg is missing, getString throws JSONException, which the catch below
                    // absorbs, and no toast appears.
                    ToastUtil.show(activity.getApplicationContext(), o.getString("msg"));
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failures are only logged; the user sees nothing.
        Log.d("TAG", throwable.toString());
    }
}
