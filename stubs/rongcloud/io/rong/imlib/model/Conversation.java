// Stand-in for RongCloud IM (io.rong, not served; it needs RongCloud's servers), kept in memory.
// A conversation with one user or group.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE,
        GROUP
    }

    private final ConversationType conversationType;
    private final String targetId;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
