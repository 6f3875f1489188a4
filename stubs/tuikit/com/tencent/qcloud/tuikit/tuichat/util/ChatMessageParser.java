// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.util; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Turns IM messages into TUIMessageBeans; custom messages go to the app's parser first.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

public class ChatMessageParser {
    private static final String TAG = "ChatMessageParser";
    private static CustomMessageMessageParserListener customMessageParser;

    /** The app's parser of its custom messages (null: none). */
    public static void setCustomMessageParserListener(CustomMessageMessageParserListener listener) {
        customMessageParser = listener;
    }

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null) return null;
        TUIMessageBean bean = null;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && customMessageParser != null) {
            try {
                bean = customMessageParser.parserMessage(message);
            } catch (RuntimeException e) {
                TUIChatLog.w(TAG, "custom message not parsed: " + e);
            }
        }
        if (bean == null) {
            switch (message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    bean = new TextMessageBean();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                    bean = new FileMessageBean();
                    break;
                default:
                    bean = new CustomMessageBean();
            }
            bean.onProcessMessage(message);
        }
        bean.setCommonAttribute(message);
        return bean;
    }

    public interface CustomMessageMessageParserListener {
        /** The bean for a custom message, already processed, or null when the app does not know it. */
        TUIMessageBean parserMessage(V2TIMMessage message);
    }
}
