// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits
// with native code). How a video fills its frame.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode {
    SCALE, FILL
}
