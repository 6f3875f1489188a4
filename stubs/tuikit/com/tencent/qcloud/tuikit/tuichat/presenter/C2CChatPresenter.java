// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.presenter; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The presenter of a one-to-one chat; "quiet look" reads without marking read.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class C2CChatPresenter extends ChatPresenter {
    private boolean quietLook;
    private OnC2CMessageListener onC2CMessageListener;

    @Override
    protected boolean isGroup() {
        return false;
    }

    /** While set, the chat's messages are not marked read. */
    public void setQuietLook(boolean quietLook) {
        this.quietLook = quietLook;
    }

    public void setOnC2CMessageListener(OnC2CMessageListener listener) {
        onC2CMessageListener = listener;
    }

    @Override
    protected void markRead() {
        if (!quietLook) super.markRead();
    }

    @Override
    protected void onNewMessage(TUIMessageBean message) {
        if (onC2CMessageListener != null) onC2CMessageListener.onReceiveNewMessage(message);
    }

    public interface OnC2CMessageListener {
        /** A message from the other user came in while the chat is open. */
        void onReceiveNewMessage(TUIMessageBean msg);
    }
}
