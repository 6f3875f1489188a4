// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Where the app registers its chat-wide listeners: group messages and the total unread count, fed from the IM service.
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.TotalUnreadCountListener;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

public class TUIChatService {
    private static final TUIChatService INSTANCE = new TUIChatService();

    public static TUIChatService getInstance() {
        return INSTANCE;
    }

    /** listener hears every group message of another user from now on (the IM tells no one of his own). */
    public void addGroupChatEventListener(GroupChatEventListener listener) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getGroupID() != null && !msg.isSelf()) listener.onRecvNewMessage(ChatMessageParser.parseMessage(msg));
            }
        });
    }

    /** listener hears the total unread count now (when logged in) and at every change. */
    public void addTotalUnreadCountListener(TotalUnreadCountListener listener) {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                listener.onTotalUnreadCountChanged(totalUnreadCount);
            }
        });
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                listener.onTotalUnreadCountChanged(count);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
