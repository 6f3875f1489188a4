// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuiconversation.presenter; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Loads the login user's conversations into a list adapter and follows their changes.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter {
    private ConversationListAdapter adapter;
    private int conversationType = 1;
    private int showType = 1;
    private V2TIMConversationListener listener;

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        adapter.setShowMessageType(showType);
    }

    /** Reloads the list whenever a conversation changes. */
    public void setConversationListener() {
        if (listener != null) return;
        listener = new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                loadConversation();
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                loadConversation();
            }

            @Override
            public void onConversationDeleted(List<String> conversationIDList) {
                loadConversation();
            }
        };
        V2TIMManager.getConversationManager().addConversationListener(listener);
    }

    /** Which conversations to list; every caller asks for 1, all of them (one-to-one and groups). */
    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    /** The adapter's part of the list: 1 the main list, 2 the high-end chats, 3 the folded ones. */
    public void setShowType(int showType) {
        this.showType = showType;
        if (adapter != null) adapter.setShowMessageType(showType);
    }

    public void loadConversation() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> list = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) list.add(toInfo(c));
                if (adapter != null) adapter.setDataSource(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    static ConversationInfo toInfo(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.setConversationId(c.getConversationID());
        info.setGroup(c.getType() == V2TIMConversation.V2TIM_GROUP);
        info.setId(info.isGroup() ? c.getGroupID() : c.getUserID());
        info.setGroupType(c.getGroupType());
        info.setTitle(c.getShowName());
        info.setIconPath(c.getFaceUrl());
        info.setUnRead(c.getUnreadCount());
        info.setTop(c.isPinned());
        V2TIMMessage last = c.getLastMessage();
        info.setLastMessage(last);
        if (last != null) {
            info.setLastMessageTime(last.getTimestamp());
            TUIMessageBean bean = ChatMessageParser.parseMessage(last);
            info.setLastMessageText(bean.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE ? "[消息已撤回]" : bean.onGetDisplayString());
        }
        if (c.getDraftText() != null) info.setDraft(new DraftInfo(c.getDraftText(), c.getDraftTimestamp()));
        return info;
    }

    public void setConversationTop(ConversationInfo info, boolean top) {
        V2TIMManager.getConversationManager().pinConversation(info.getConversationId(), top, reporter());
    }

    public void deleteConversation(ConversationInfo info) {
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), reporter());
    }

    private static V2TIMCallback reporter() {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        };
    }

    /** Stops following the conversations (the page is gone). */
    public void destroy() {
        if (listener != null) V2TIMManager.getConversationManager().removeConversationListener(listener);
        listener = null;
    }
}
