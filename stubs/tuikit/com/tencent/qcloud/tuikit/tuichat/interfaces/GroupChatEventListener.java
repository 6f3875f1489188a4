// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.interfaces; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Hears the group messages the login user receives (registered with TUIChatService).
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class GroupChatEventListener {
    public void onRecvNewMessage(TUIMessageBean message) {
    }
}
