// Stand-in for RongCloud IM (io.rong, not served; it needs RongCloud's servers), kept in memory.
// The conversations and their messages; nothing reaches it from a server here.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing ever adds conversations or messages, so getConversationList gives an empty copy and
 * removeConversation false, unlike RongIMClient, which reads stored conversations.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static TypingStatusListener typingStatusListener;

    private final List<Conversation> conversations = new ArrayList<>();
    private final Map<String, List<Message>> messages = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public synchronized List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.removeIf(c -> c.getConversationType() == type && c.getTargetId().equals(targetId));
    }

    public synchronized boolean clearMessages(Conversation.ConversationType type, String targetId) {
        messages.remove(type + ":" + targetId);
        return true;
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingMessage.TypingStatus> statuses);
    }
}
