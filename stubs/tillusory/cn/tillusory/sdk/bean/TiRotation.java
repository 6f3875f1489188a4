// Stand-in for the TiSDK beauty filter (cn.tillusory.sdk.bean, not served; it renders with native
// code). A frame's rotation.
package cn.tillusory.sdk.bean;

public enum TiRotation {
    CLOCKWISE_ROTATION_0(0),
    CLOCKWISE_ROTATION_90(90),
    CLOCKWISE_ROTATION_180(180),
    CLOCKWISE_ROTATION_270(270);

    private final int degrees;

    TiRotation(int degrees) {
        this.degrees = degrees;
    }

    /** The rotation of the given degrees, or of the given index 0-3; no rotation otherwise. */
    public static TiRotation fromValue(int value) {
        for (TiRotation rotation : values()) {
            if (rotation.degrees == value || rotation.ordinal() == value) {
                return rotation;
            }
        }
        return CLOCKWISE_ROTATION_0;
    }
}
