// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits
// with native code). Video encoder.
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
