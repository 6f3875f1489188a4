// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.interfaces; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// What a tap on a message of the list does (set by a chat page).
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public interface OnItemClickListener {
    void onMessageLongClick(View view, int position, TUIMessageBean messageBean);

    void onUserIconClick(View view, int position, TUIMessageBean messageBean);

    void onUserIconLongClick(View view, int position, TUIMessageBean messageBean);

    /** A revoked text of one's own is tapped to be written again. */
    void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean);

    /** A call record is tapped to call again. */
    void onRecallClick(View view, int position, TUIMessageBean messageBean);

    /** The text of a message is long-pressed. */
    void onTextSelected(View view, int position, TUIMessageBean messageBean);

    /** The sender's name above a group message is tapped. */
    default void onUserNameClick(View view, int position, TUIMessageBean messageBean) {
    }
}
