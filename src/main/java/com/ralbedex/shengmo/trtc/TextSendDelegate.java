package com.ralbedex.shengmo.trtc;

import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog;

/**
 * The anchor's input box: sends what the anchor types as the room's chat line or danmaku through
 * the anchor room's initBottomToolBar delegate (an extension property the room's own
 * initBottomToolBar() hides from Kotlin).
 */
public class TextSendDelegate implements InputTextMsgDialog.OnTextSendDelegate {
    private final InputTextMsgDialog.OnTextSendDelegate delegate;

    public TextSendDelegate(TRTCAnchorRoomActivity activity) {
        delegate = TRTCAnchorRoomActivityInitBottomToolBarKt.getInitBottomToolBar(activity);
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        delegate.onTextSend(msg, tanmuOpen);
    }
}
