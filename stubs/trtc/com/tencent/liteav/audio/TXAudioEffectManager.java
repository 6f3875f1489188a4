// Stand-in for Tencent TRTC's TXAudioEffectManager (com.tencent.liteav.audio): voice effects need
// the native audio engine of the served TRTC AAR. Only handed to the audio effect panel.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
}
