// Stand-in for Tencent TRTC's TRTCCloudDef (com.tencent.trtc): the served TRTC AAR loads native
// code that can't run under Robolectric. Holds the constants and parameter types the app sets.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;

    public static final int TRTC_GSENSOR_MODE_DISABLE = 0;

    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;

    public static final int TRTC_VIDEO_RESOLUTION_960_540 = 114;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    /** Room entry: who enters which room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
        public String userDefineRecordId;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }

    public static class TRTCRenderParams {
        public int fillMode;
        public int mirrorType;
    }

    public static class TRTCScreenShareParams {
    }

    public static class TRTCTexture {
        public int textureId;
    }

    /** One local video frame handed to a TRTCVideoFrameListener. */
    public static class TRTCVideoFrame {
        public TRTCTexture texture = new TRTCTexture();
        public byte[] data;
        public int width;
        public int height;
        public int rotation;
    }
}
