// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A tap on a row of the conversation list.
package com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public interface OnItemClickListener {
    void onItemClick(View view, int position, ConversationInfo messageInfo);
}
