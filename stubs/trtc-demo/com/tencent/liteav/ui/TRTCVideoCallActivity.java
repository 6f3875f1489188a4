// Stand-in for the TRTC demo's video call screen (com.tencent.liteav.ui, Tencent's demo source, not
// served; a call needs a camera and TRTC's servers). The same placeholder as the audio call screen.
package com.tencent.liteav.ui;

import android.content.Context;

import com.tencent.liteav.login.UserModel;

import java.util.List;

public class TRTCVideoCallActivity extends TRTCAudioCallActivity {
    public static void startCallSomeone(Context context, List<UserModel> users) {
        start(context, TRTCVideoCallActivity.class, users);
    }

    @Override
    protected String kind() {
        return "视频";
    }
}
