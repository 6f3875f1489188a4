// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.util; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Makes new (unsent) messages as beans.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {
    public static TUIMessageBean buildTextMessage(String text) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** data is the payload (JSON here), description its short text, extension extra bytes. */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createCustomMessage(bytes, description, extension));
    }

    public static TUIMessageBean buildFileMessage(String path, String fileName) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createFileMessage(path, fileName));
    }
}
