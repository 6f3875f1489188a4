/*
 * Keeps the Context, ChatInfo and user-info string passed to its constructor in instance fields.
 * It exposes no methods, and the constructor leaves the ChatLayout field unassigned. The tag
 * constant labels this helper.
 */
package com.ralbedex.shengmo.tim.helper;

import android.content.Context;

import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class ChatLayoutHelper {
    private static final String TAG = "ChatLayoutHelper";
    private Context mContext;
    private ChatInfo mChatInfo;
    private String mUserInfo;
    private ChatLayout mChatLayout;
    public ChatLayoutHelper(Context mContext, ChatInfo mChatInfo, String userInfo) {
        this.mContext = mContext;
        this.mChatInfo = mChatInfo;
        this.mUserInfo = userInfo;
    }

}
