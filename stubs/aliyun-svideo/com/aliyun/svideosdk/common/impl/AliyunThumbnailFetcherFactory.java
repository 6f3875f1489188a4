// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits with
// native code). The fetcher reads frames with Android's MediaMetadataRetriever and scales them to
// the set size; a frame it can't read is reported as an error.
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

public class AliyunThumbnailFetcherFactory {
    public static final int ERROR_NO_FRAME = -1;

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    private static class Fetcher implements AliyunIThumbnailFetcher {
        private String path;
        private long startTime;
        private int width;
        private int height;

        @Override
        public int addVideoSource(String path, long startTime, long endTime, long overlapDuration) {
            this.path = path;
            this.startTime = startTime;
            return 0;
        }

        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode scaleMode, int cacheSize) {
            this.width = width;
            this.height = height;
            return 0;
        }

        @Override
        public int requestThumbnailImage(long[] times, OnThumbnailCompletion callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (long time : times) {
                    Bitmap frame = frameAt(startTime + time);
                    if (frame == null) {
                        callback.onError(ERROR_NO_FRAME);
                    } else {
                        callback.onThumbnailReady(frame, time);
                    }
                }
            });
            return 0;
        }

        private Bitmap frameAt(long ms) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                Bitmap frame = retriever.getFrameAtTime(ms * 1000);
                if (frame != null && width > 0 && height > 0) {
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                return frame;
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
