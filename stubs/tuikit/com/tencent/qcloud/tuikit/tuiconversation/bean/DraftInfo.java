// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuiconversation.bean; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The unsent text of a conversation.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.io.Serializable;

public class DraftInfo implements Serializable {
    private final String draftText;
    private final long draftTime;

    public DraftInfo(String draftText, long draftTime) {
        this.draftText = draftText;
        this.draftTime = draftTime;
    }

    public String getDraftText() {
        return draftText;
    }

    /** Seconds since 1970. */
    public long getDraftTime() {
        return draftTime;
    }
}
