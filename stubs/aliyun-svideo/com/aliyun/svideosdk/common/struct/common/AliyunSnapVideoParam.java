// Stand-in for Aliyun's short video SDK (com.aliyun.svideosdk, not served; it records and edits with
// native code). The settings handed to the recorder and crop screens, kept as intent extras.
package com.aliyun.svideosdk.common.struct.common;

import android.os.Bundle;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;

public class AliyunSnapVideoParam {
    private final Bundle values;

    private AliyunSnapVideoParam(Bundle values) {
        this.values = values;
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        private Builder put(String key, int value) {
            values.putInt(key, value);
            return this;
        }

        private Builder put(String key, boolean value) {
            values.putBoolean(key, value);
            return this;
        }

        private Builder put(String key, Enum<?> value) {
            values.putString(key, value.name());
            return this;
        }

        public Builder setResolutionMode(int mode) {
            return put("resolution_mode", mode);
        }

        public Builder setRatioMode(int mode) {
            return put("ratio_mode", mode);
        }

        public Builder setRecordMode(int mode) {
            return put("record_mode", mode);
        }

        public Builder setBeautyLevel(int level) {
            return put("beauty_level", level);
        }

        public Builder setBeautyStatus(boolean on) {
            return put("beauty_status", on);
        }

        public Builder setCameraType(CameraType type) {
            return put("camera_type", type);
        }

        public Builder setFlashType(FlashType type) {
            return put("flash_type", type);
        }

        public Builder setNeedClip(boolean needClip) {
            return put("need_clip", needClip);
        }

        public Builder setNeedRecord(boolean needRecord) {
            return put("need_record", needRecord);
        }

        /** In ms. */
        public Builder setMaxDuration(int ms) {
            return put("max_duration", ms);
        }

        public Builder setMinDuration(int ms) {
            return put("min_duration", ms);
        }

        public Builder setMinCropDuration(int ms) {
            return put("min_crop_duration", ms);
        }

        public Builder setVideoQuality(VideoQuality quality) {
            return put("video_quality", quality);
        }

        public Builder setGop(int gop) {
            return put("gop", gop);
        }

        public Builder setVideoCodec(VideoCodecs codec) {
            return put("video_codec", codec);
        }

        public Builder setFrameRate(int fps) {
            return put("frame_rate", fps);
        }

        public Builder setCropMode(VideoDisplayMode mode) {
            return put("crop_mode", mode);
        }

        public Builder setCropUseGPU(boolean useGpu) {
            return put("crop_use_gpu", useGpu);
        }

        public Builder setSortMode(int mode) {
            return put("sort_mode", mode);
        }

        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam(new Bundle(values));
        }
    }
}
