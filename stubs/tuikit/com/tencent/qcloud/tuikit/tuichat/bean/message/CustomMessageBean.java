// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.bean.message; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A custom message that no parser of the app reads: shown by its description.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomMessageBean extends TUIMessageBean {
    private String description;

    @Override
    public String onGetDisplayString() {
        return description == null || description.isEmpty() ? "[自定义消息]" : description;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        description = v2TIMMessage.getCustomElem() != null ? v2TIMMessage.getCustomElem().getDescription() : null;
        setExtra(onGetDisplayString());
    }
}
