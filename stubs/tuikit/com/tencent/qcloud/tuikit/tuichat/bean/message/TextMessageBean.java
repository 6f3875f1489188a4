// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.bean.message; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A text message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        text = v2TIMMessage.getTextElem() != null ? v2TIMMessage.getTextElem().getText() : "";
        setExtra(text);
    }

    public String getText() {
        return text;
    }
}
