// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits
// with native code). Camera to record with.
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    FRONT
}
