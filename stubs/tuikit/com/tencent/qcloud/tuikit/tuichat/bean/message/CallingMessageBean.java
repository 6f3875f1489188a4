// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.bean.message; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A call record message (call type 1 audio, 2 video); no calling plug-in here makes one.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class CallingMessageBean extends TUIMessageBean {
    private int callType;

    @Override
    public String onGetDisplayString() {
        return callType == 2 ? "[视频通话]" : "[语音通话]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra(onGetDisplayString());
    }

    public int getCallType() {
        return callType;
    }
}
