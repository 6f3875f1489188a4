/*
 * Exposes one shared instance through a nested holder class, which the JVM initialises on the
 * first getInstance call. The private constructor blocks any other instances. The class holds only
 * a public log tag.
 */
package com.ralbedex.shengmo.tim.helper;

public class MessageSendHelper {
    public static final String TAG = "logUtil";

    private MessageSendHelper() {

    }

    private static class SingletonHolder {
        private static final MessageSendHelper messageSendHelper = new MessageSendHelper();
    }

    public static final MessageSendHelper getInstance() {
        return SingletonHolder.messageSendHelper;
    }
}
