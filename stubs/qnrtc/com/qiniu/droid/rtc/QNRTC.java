// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). The engine: makes the room client and the
// local tracks.
package com.qiniu.droid.rtc;

public class QNRTC {
    private static boolean initialized;

    public static void init(android.content.Context context, QNRTCSetting setting, QNRTCEventListener listener) {
        initialized = true;
    }

    public static void deinit() {
        initialized = false;
    }

    private static void checkInit() {
        if (!initialized) {
            throw new IllegalStateException("QNRTC.init must be called first");
        }
    }

    public static QNRTCClient createClient(QNClientEventListener listener) {
        checkInit();
        return new QNRTCClient(listener);
    }

    public static QNMicrophoneAudioTrack createMicrophoneAudioTrack(QNMicrophoneAudioTrackConfig config) {
        checkInit();
        return new QNMicrophoneAudioTrack();
    }

    public static QNCameraVideoTrack createCameraVideoTrack(QNCameraVideoTrackConfig config) {
        checkInit();
        return new QNCameraVideoTrack();
    }
}
