// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.bean.message; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A file message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class FileMessageBean extends TUIMessageBean {
    private String fileName;

    @Override
    public String onGetDisplayString() {
        return "[文件]" + fileName;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        fileName = v2TIMMessage.getFileElem() != null ? v2TIMMessage.getFileElem().getFileName() : "";
        setExtra(onGetDisplayString());
    }
}
