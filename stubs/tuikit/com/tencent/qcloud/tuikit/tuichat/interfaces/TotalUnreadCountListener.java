// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.interfaces; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Hears the login user's total unread count (registered with TUIChatService).
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface TotalUnreadCountListener {
    void onTotalUnreadCountChanged(long totalUnreadCount);
}
