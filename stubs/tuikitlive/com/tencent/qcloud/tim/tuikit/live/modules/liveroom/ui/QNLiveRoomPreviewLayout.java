/*
 * Stand-in for modules.liveroom.ui.QNLiveRoomPreviewLayout of the app's fork of Tencent's TUIKit
 * live module (a Tencent demo module that no registry serves): the Qiniu anchor's preview area, a
 * plain layout its screen binds.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QNLiveRoomPreviewLayout extends FrameLayout {
    public QNLiveRoomPreviewLayout(Context context) {
        this(context, null);
    }

    public QNLiveRoomPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
