// Stand-in for the TiSDK beauty filter (cn.tillusory.sdk, not served; it renders with native code
// and needs a licence). No rendering: frames pass through unchanged.
package cn.tillusory.sdk;

import cn.tillusory.sdk.bean.TiRotation;

public class TiSDKManager {
    private static final TiSDKManager INSTANCE = new TiSDKManager();

    public static TiSDKManager getInstance() {
        return INSTANCE;
    }

    public void renderEnable(boolean enable) {
    }

    /** Would draw the chosen effects into pixels in place; they are left as they are. */
    public void renderPixels(byte[] pixels, int format, int width, int height, TiRotation rotation, boolean mirror) {
    }

    public void destroy() {
    }
}
