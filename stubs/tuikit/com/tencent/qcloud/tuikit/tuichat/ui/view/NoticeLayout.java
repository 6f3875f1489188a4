// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The band under a chat's title where the app puts its notices (llExtra).
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

public class NoticeLayout extends LinearLayout {
    public final LinearLayout llExtra;

    public NoticeLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        llExtra = new LinearLayout(context);
        llExtra.setOrientation(VERTICAL);
        addView(llExtra, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
