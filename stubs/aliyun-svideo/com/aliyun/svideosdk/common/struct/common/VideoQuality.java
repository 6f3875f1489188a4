// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits
// with native code). Encoding quality.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality {
    HD
}
