// Stand-in for Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served; it uploads
// to Aliyun's storage servers, which can't be had here). start() takes the added files in order on
// the main thread: started (the app sets the credentials), then failed when no credentials were set
// or the file is missing, else progress to the file's full size and succeeded. Nothing is sent.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

public class VODUploadClientImpl {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Queue<UploadFileInfo> files = new ArrayDeque<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setCredentials(uploadAuth, uploadAddress);
    }

    public void start() {
        main.post(this::uploadNext);
    }

    private void uploadNext() {
        UploadFileInfo info = files.poll();
        if (info == null || callback == null) {
            return;
        }
        callback.onUploadStarted(info);
        File file = new File(info.getFilePath() == null ? "" : info.getFilePath());
        if (!info.hasCredentials()) {
            callback.onUploadFailed(info, "InvalidArgument", "upload auth and address not set");
        } else if (!file.isFile()) {
            callback.onUploadFailed(info, "FileNotExist", "file not found: " + info.getFilePath());
        } else {
            callback.onUploadProgress(info, file.length(), file.length());
            callback.onUploadSucceed(info);
        }
        main.post(this::uploadNext);
    }
}
