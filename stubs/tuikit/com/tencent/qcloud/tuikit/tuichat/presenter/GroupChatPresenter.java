// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.presenter; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The presenter of a group chat.
package com.tencent.qcloud.tuikit.tuichat.presenter;

public class GroupChatPresenter extends ChatPresenter {
    @Override
    protected boolean isGroup() {
        return true;
    }
}
