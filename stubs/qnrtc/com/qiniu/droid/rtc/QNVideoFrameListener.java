// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). Camera frames before encoding (beauty
// filters hook in here); no frames here.
package com.qiniu.droid.rtc;

public interface QNVideoFrameListener {
    /** Returns the texture to encode. */
    int onTextureFrameAvailable(int textureId, QNVideoFrameType type, int width, int height, int rotation, long timestampNs, float[] transformMatrix);

    void onYUVFrameAvailable(byte[] data, QNVideoFrameType type, int width, int height, int rotation, long timestampNs);
}
