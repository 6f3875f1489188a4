// Stand-in for Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served; it uploads
// to Aliyun's storage servers). One file of an upload, with the credentials set for it.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    private String uploadAuth;
    private String uploadAddress;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public void setCredentials(String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    public boolean hasCredentials() {
        return !android.text.TextUtils.isEmpty(uploadAuth) && !android.text.TextUtils.isEmpty(uploadAddress);
    }
}
