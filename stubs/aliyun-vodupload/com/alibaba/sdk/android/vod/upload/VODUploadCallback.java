// Stand-in for Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served; it uploads
// to Aliyun's storage servers). The upload events; the app overrides those it needs.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public abstract class VODUploadCallback {
    /** The file's upload begins: set its credentials with setUploadAuthAndAddress now. */
    public void onUploadStarted(UploadFileInfo info) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadSucceed(UploadFileInfo info) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadTokenExpired() {
    }
}
