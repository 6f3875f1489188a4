/*
 * Provides one shared instance through a nested holder class. The JVM creates that instance on the
 * first getInstance call, so it needs no locking. The two getters return the stored Context and
 * ChatLayout. No method shown here assigns either field.
 */
package com.ralbedex.shengmo.tim.helper;

import android.content.Context;

import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout;

public class ChatManagerHelper {

    private Context context;

    private ChatLayout chatLayout;

    private static class SingletonHolder {
        private static final ChatManagerHelper chatManagerHelper = new ChatManagerHelper();
    }

    private ChatManagerHelper() {

    }

    public static final ChatManagerHelper getInstance() {
        return SingletonHolder.chatManagerHelper;
    }

    public ChatLayout getChatLayout() {
        return chatLayout;
    }

    public Context getContext() {
        return context;
    }
}
