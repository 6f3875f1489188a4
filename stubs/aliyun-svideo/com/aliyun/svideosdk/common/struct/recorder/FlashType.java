// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits
// with native code). Flash mode while recording.
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType {
    ON
}
