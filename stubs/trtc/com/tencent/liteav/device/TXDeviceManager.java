// Stand-in for Tencent TRTC's TXDeviceManager (com.tencent.liteav.device): camera control needs a
// device, and the served TRTC AAR loads native code. There is no camera here: the calls do nothing.
package com.tencent.liteav.device;

public class TXDeviceManager {
    public void switchCamera(boolean frontCamera) {
    }

    /** No camera, so no autofocus. */
    public boolean isAutoFocusEnabled() {
        return false;
    }

    public void enableCameraAutoFocus(boolean enable) {
    }

    public void enableCameraTorch(boolean enable) {
    }
}
