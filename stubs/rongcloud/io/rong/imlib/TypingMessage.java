// Stand-in for RongCloud IM (io.rong, not served; it needs RongCloud's servers), kept in memory.
package io.rong.imlib;

public final class TypingMessage {
    private TypingMessage() {
    }

    /** The other side is typing a message of the given kind (a MessageTag value). */
    public static class TypingStatus {
        private final String typingContentType;

        public TypingStatus(String typingContentType) {
            this.typingContentType = typingContentType;
        }

        public String getTypingContentType() {
            return typingContentType;
        }
    }
}
