// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits with
// native code). Takes frames out of a video as cover images.
package com.aliyun.svideosdk.common;

import android.graphics.Bitmap;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {
    /** Times in ms. */
    int addVideoSource(String path, long startTime, long endTime, long overlapDuration);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode scaleMode, int cacheSize);

    /** times in ms from the start; each answers once, on the main thread. */
    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    enum CropMode {
        Mediate
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(Bitmap frame, long time);

        void onError(int errorCode);
    }
}
