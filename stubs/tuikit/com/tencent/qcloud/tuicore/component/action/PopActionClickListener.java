// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuicore.component.action; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Called when an item of a pop menu is chosen.
package com.tencent.qcloud.tuicore.component.action;

public interface PopActionClickListener {
    void onActionClick(int index, Object data);
}
