// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.presenter; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Loads, sends and follows the messages of one chat for its ChatView (through the IM stand-in).
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatPresenter {
    /** How many of the newest messages a chat shows when it opens. */
    private static final int LOAD_COUNT = 100;

    protected ChatInfo chatInfo;
    protected MessageRecyclerView messageLayout;
    protected TypingListener typingListener;
    private boolean listening;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!belongs(msg)) return;
            TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
            if (add(bean) && !bean.isSelf()) {
                markRead();
                onNewMessage(bean);
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            if (messageLayout != null) messageLayout.getMessageAdapter().onRevoked(msgID);
        }
    };

    protected abstract boolean isGroup();

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
            listening = true;
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public void setMessageLayout(MessageRecyclerView messageLayout) {
        this.messageLayout = messageLayout;
    }

    /** Shows the newest messages, scrolled to the chat's locate message or to the end, and marks them read. */
    public void loadMessages() {
        if (chatInfo == null || messageLayout == null) return;
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> newestFirst) {
                List<TUIMessageBean> list = new ArrayList<>();
                for (int i = newestFirst.size() - 1; i >= 0; i--) list.add(ChatMessageParser.parseMessage(newestFirst.get(i)));
                messageLayout.getMessageAdapter().setMessages(list);
                TUIMessageBean locate = chatInfo.getLocateMessage();
                int at = locate == null ? -1 : messageLayout.getMessageAdapter().indexOf(locate.getId());
                if (at >= 0) messageLayout.scrollToPosition(at + 1);
                else messageLayout.scrollToEnd();
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        };
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), LOAD_COUNT, null, cb);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), LOAD_COUNT, null, cb);
    }

    /** Sends message to this chat; it joins the list once sent. callback may be null. */
    public void sendMessage(TUIMessageBean message, V2TIMValueCallback<TUIMessageBean> callback) {
        if (chatInfo == null || message == null || message.getV2TIMMessage() == null) return;
        String id = chatInfo.getId();
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), isGroup() ? null : id, isGroup() ? id : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        message.setCommonAttribute(sent);
                        add(message);
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        ToastUtil.toastShortMessage(desc);
                        if (callback != null) callback.onError(code, desc);
                    }
                });
    }

    /** Stops following the chat (the page is gone). */
    public void destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        listening = false;
    }

    protected boolean belongs(V2TIMMessage msg) {
        if (chatInfo == null || chatInfo.getId() == null) return false;
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }

    private boolean add(TUIMessageBean bean) {
        if (messageLayout == null || !messageLayout.getMessageAdapter().addMessage(bean)) return false;
        messageLayout.scrollToEnd();
        return true;
    }

    protected void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    /** A message from someone else came into this chat. */
    protected void onNewMessage(TUIMessageBean message) {
    }

    /** Told when the other user is typing (this IM service sends no typing state, so it is not called). */
    public interface TypingListener {
        void onTyping();
    }
}
